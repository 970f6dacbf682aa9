// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597): hands out no-op consumers.
package net.minecraft;

public interface class_4597 {

    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_9799 allocator) {
        return new class_4598();
    }

    /** Stand-in for VertexConsumerProvider.Immediate: draw flushes nothing. */
    class class_4598 implements class_4597 {

        private static final class_4588 NONE = new class_4588() {};

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return NONE;
        }

        public void method_22993() {
        }
    }
}
