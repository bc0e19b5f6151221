// Stand-in for Minecraft's NbtCompound (string entries only) (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.HashMap;

public class class_2487 {
    private final HashMap<String, String> strings = new HashMap<>();

    public void method_10582(String key, String value) { strings.put(key, value); }
    public String method_10558(String key) { return strings.getOrDefault(key, ""); }
    public class_2487 copy() { class_2487 c = new class_2487(); c.strings.putAll(strings); return c; }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.strings.equals(strings); }
    @Override public int hashCode() { return strings.hashCode(); }
}
