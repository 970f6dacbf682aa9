// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.WrapperProtoChunk (intermediary class_2821): a full chunk passed where a proto chunk is expected.
package net.minecraft;

public class class_2821 extends class_2839 {
    private final class_2818 wrapped;

    public class_2821(class_2818 wrapped, boolean propagateToWrapped) {
        super(wrapped.method_12004(), wrapped.method_12006());
        this.wrapped = wrapped;
    }

    /** getWrappedChunk */
    public class_2818 method_12240() {
        return wrapped;
    }
}
