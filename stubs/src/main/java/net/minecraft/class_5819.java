// Stand-in for Minecraft's Random (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43049(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
        };
    }

    static class_5819 method_43047() { return method_43049(System.nanoTime()); }

    int method_43048(int bound);
    float method_43057();
    double method_43058();
}
