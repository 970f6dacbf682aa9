// Stand-in for Minecraft 1.21.1 net.minecraft.client.texture.SpriteContents (intermediary class_7764): an id and its image.
package net.minecraft;

public class class_7764 {

    private final class_2960 id;
    private final class_1011 field_40539;

    public class_7764(class_2960 id, class_1011 image) {
        this.id = id;
        this.field_40539 = image;
    }

    public int method_45807() {
        return field_40539.method_4307();
    }

    public int method_45815() {
        return field_40539.method_4323();
    }

    @Override
    public String toString() {
        return "SpriteContents{" + id + "}";
    }
}
