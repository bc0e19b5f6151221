// Stand-in for Minecraft's NbtComponent (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.copy()); }
    public class_2487 method_57461() { return nbt.copy(); }
    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }
    @Override public int hashCode() { return nbt.hashCode(); }
}
