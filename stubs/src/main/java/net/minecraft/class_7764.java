// Stand-in for Minecraft 1.21.1 net.minecraft.client.texture.SpriteContents (intermediary class_7764): its image.
package net.minecraft;

public class class_7764 {

    private final class_1011 field_40539;

    public class_7764(class_1011 image) {
        this.field_40539 = image;
    }

    /**
     * Both sizes come from the whole image here; Minecraft's SpriteContents gives the size of one
     * animation frame.
     */
    public int method_45807() {
        return field_40539.method_4307();
    }

    public int method_45815() {
        return field_40539.method_4323();
    }
}
