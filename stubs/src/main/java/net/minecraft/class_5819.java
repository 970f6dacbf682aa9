// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.random.Random (intermediary class_5819): backed by java.util.Random.
package net.minecraft;

public interface class_5819 {

    /** create: a randomly seeded source. */
    static class_5819 method_43047() {
        return new JavaRandom(new java.util.Random());
    }

    /** nextInt: in [0, bound). */
    int method_43048(int bound);

    /** nextBoolean */
    boolean method_43056();

    /** nextFloat: in [0, 1). */
    float method_43057();

    /** nextDouble: in [0, 1). */
    double method_43058();

    /** The stand-in's only implementation. */
    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        JavaRandom(java.util.Random random) {
            this.random = random;
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public boolean method_43056() {
            return random.nextBoolean();
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }
    }
}
