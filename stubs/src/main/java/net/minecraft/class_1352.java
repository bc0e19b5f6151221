// Stand-in for Minecraft's Goal (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    public abstract boolean method_6264();
    public boolean method_6266() { return method_6264(); }
    public void method_6269() { }
    public void method_6270() { }
    public void method_6268() { }
    public boolean method_38846() { return false; }
    public void method_6265(EnumSet<class_4134> controls) { }

    public enum class_4134 { field_18405, field_18406, field_18407, field_18408 }
}
