// Stand-in for Minecraft 1.21.1 net.minecraft.particle.ItemStackParticleEffect (intermediary class_2392): plain data.
package net.minecraft;

/** Item particles showing a stack. */
public class class_2392 implements class_2394 {
    private final class_2396<class_2392> type;
    private final class_1799 stack;

    public class_2392(class_2396<class_2392> type, class_1799 stack) {
        this.type = type;
        this.stack = stack;
    }

    @Override
    public class_2396<class_2392> method_10295() {
        return type;
    }

    /** Stub-only: the stack shown. */
    public class_1799 stack() {
        return stack;
    }
}
