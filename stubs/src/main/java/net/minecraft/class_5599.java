// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.EntityModelLoader (intermediary class_5599): every layer is an empty part.
package net.minecraft;

public class class_5599 {

    public class_630 method_32072(class_5601 layer) {
        return new class_630();
    }
}
