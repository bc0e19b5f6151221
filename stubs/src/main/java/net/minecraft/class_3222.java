// Stand-in for Minecraft's ServerPlayerEntity, with the player actions the server handles: using items on blocks and entities, breaking blocks, attacking (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final List<String> chat = new ArrayList<>();
    public class_2561 actionBar;

    public class_3222(MinecraftServer server, class_3218 world) { super(world); this.server = server; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar = message; else chat.add(message.getString());
    }

    /** UseBlockCallback first; when it passes, the block's own use, then the item's. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, method_37908(), hand, hit);
        if (result != class_1269.field_5811) return result;
        class_2680 state = method_37908().method_8320(hit.method_17777());
        result = state.method_26204().onUse(state, method_37908(), hit.method_17777(), this);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(this, hand, hit));
    }

    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        return UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, null);
    }

    /** Mining progress is asked of the block once, then the block is removed and PlayerBlockBreakEvents.AFTER fires. */
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26165(this, method_37908(), pos);
        class_2586 blockEntity = method_37908().method_8321(pos);
        method_37908().method_8650(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(method_37908(), this, pos, state, blockEntity);
        return true;
    }

    public boolean attack(class_1297 target) {
        return target.method_5643(new class_1282(class_8111.field_42320, this), (float) method_45325(class_5134.field_23721));
    }
}
