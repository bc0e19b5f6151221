// Stand-in for Minecraft's HoeItem: tills dirt and grass into farmland (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1794 extends class_1792 {
    public class_1794(class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2248 block = world.method_8320(pos).method_26204();
        if (block != class_2246.field_10566 && block != class_2246.field_10219 && block != class_2246.field_10194) return class_1269.field_5811;
        world.method_8652(pos, class_2246.field_10362.method_9564(), 11);
        return class_1269.field_5812;
    }
}
