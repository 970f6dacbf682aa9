// Stand-in for Minecraft 1.21.1 net.minecraft.util.hit.HitResult (intermediary class_239): where a ray ended.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_243 method_17784() {
        return pos;
    }

    /** Type */
    public enum class_240 {
        field_1333,
        field_1332
    }
}
