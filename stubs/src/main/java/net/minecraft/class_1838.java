// Stand-in for Minecraft's ItemUsageContext (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;
    private final class_1937 world;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) { this(player.method_37908(), player, hand, hit); }
    protected class_1838(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) { this.world = world; this.player = player; this.hand = hand; this.hit = hit; }

    public class_1657 method_8036() { return player; }
    public class_1937 method_8045() { return world; }
    public class_2338 method_8037() { return hit.method_17777(); }
    public class_3965 hit() { return hit; }
    public class_1268 method_20287() { return hand; }
    /**
     * The stack is read from the hand on each call here, while the game's context keeps the stack
     * that was held when it was made.
     */
    public class_1799 method_8041() { return player == null ? class_1799.field_8037 : player.method_5998(hand); }
}
