// Stand-in for Minecraft's BlockState: a block and its age (growth stage) (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final int age;

    public class_2680(class_2248 block, int age) { super(block); this.age = age; }

    public int age() { return age; }
    public class_2680 withAge(int age) { return new class_2680(method_26204(), age); }
    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.method_26204() == method_26204() && s.age == age; }
    @Override public int hashCode() { return method_26204().hashCode() * 31 + age; }
    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(method_26204()) + "}" + (age > 0 ? "[age=" + age + "]" : ""); }
}
