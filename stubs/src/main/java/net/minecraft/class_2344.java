// Stand-in for Minecraft's FarmlandBlock (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_2251 settings) { super(settings); }
}
