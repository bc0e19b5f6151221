// Stand-in for Minecraft's MultiNoiseUtil: noise hypercubes of parameter ranges (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_6544 {
    public static class_4762 method_38118(class_6546 temperature, class_6546 humidity, class_6546 continentalness, class_6546 erosion, class_6546 depth, class_6546 weirdness, float offset) {
        return new class_4762(temperature, humidity, continentalness, erosion, depth, weirdness, offset);
    }

    public record class_4762(class_6546 temperature, class_6546 humidity, class_6546 continentalness, class_6546 erosion, class_6546 depth, class_6546 weirdness, float offset) {
    }

    public record class_6546(float min, float max) {
        public static class_6546 method_38121(float min, float max) { return new class_6546(min, max); }
    }
}
