// Stand-in for Minecraft's VanillaBiomeParameters: the cave step of the overworld biome table (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;

public final class class_6554 {
    private static final class_6544.class_6546 ANY = class_6544.class_6546.method_38121(-1.0F, 1.0F);

    /** Writes the cave biomes of the overworld table. */
    public void writeOverworldBiomeParameters(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters) {
        method_38192(parameters, ANY, ANY, class_6544.class_6546.method_38121(0.8F, 1.0F), ANY, ANY, 0.0F, class_1972.field_28107);
        method_38192(parameters, ANY, class_6544.class_6546.method_38121(0.7F, 1.0F), ANY, ANY, ANY, 0.0F, class_1972.field_29218);
        method_38192(parameters, ANY, ANY, ANY, class_6544.class_6546.method_38121(-1.0F, -0.375F), ANY, 0.0F, class_1972.field_38748);
    }

    private void method_38192(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters, class_6544.class_6546 temperature, class_6544.class_6546 humidity,
                              class_6544.class_6546 continentalness, class_6544.class_6546 erosion, class_6544.class_6546 weirdness, float offset, class_5321<class_1959> biome) {
        parameters.accept(Pair.of(class_6544.method_38118(temperature, humidity, continentalness, erosion, class_6544.class_6546.method_38121(0.2F, 0.9F), weirdness, offset), biome));
    }
}
