// Stand-in for Minecraft's GameRules (boolean rules) (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4310> field_19388 = new class_4313<>("doMobGriefing", true);
    private final Map<class_4313<?>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<class_4310> key) { return values.getOrDefault(key, key.defaultValue); }
    public void set(class_4313<class_4310> key, boolean value) { values.put(key, value); }

    public static final class class_4313<T> {
        final String name;
        final boolean defaultValue;

        class_4313(String name, boolean defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    }

    public static final class class_4310 {
    }
}
