// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.EntityModelLayer (intermediary class_5601): an id and a layer name.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
