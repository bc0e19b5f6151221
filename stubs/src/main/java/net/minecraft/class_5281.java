// Stand-in for Minecraft's StructureWorldAccess (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public interface class_5281 extends class_1922 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
    class_5819 method_8409();
}
