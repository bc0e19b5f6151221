// Stand-in for Minecraft's Item and Item.Settings (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> components = new HashMap<>();

    /**
     * Only stack size and food become components here, while the game's items also get default
     * components such as rarity and lore.
     */
    public class_1792(class_1793 settings) {
        components.put(class_9334.field_50071, settings.maxCount);
        if (settings.food != null) components.put(class_9334.field_50075, settings.food);
    }

    public class_1792 method_8389() { return this; }
    public class_1799 method_7854() { return new class_1799(this); }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64;
        class_4174 food;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_19265(class_4174 food) { this.food = food; return this; }
    }
}
