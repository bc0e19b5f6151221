// Stand-in for Minecraft's dedicated server entry point (SpecCiv build; not Mojang's code). The loader
// stand-in calls it after the mods are initialised: one player joins, the server ticks, the player
// leaves and joins again, and what the mods did to the player is printed.
package net.minecraft.server;

import java.util.UUID;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

public final class Main {
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        MinecraftServer server = new MinecraftServer();
        UUID id = UUID.nameUUIDFromBytes("Player".getBytes());
        class_3222 player = server.method_3760().join(id);
        print("after the first join", player);
        for (int i = 0; i < ticks; i++) server.tick();
        print("after " + ticks + " ticks", player);
        System.out.println("action bar: " + (player.actionBar == null ? "(none)" : player.actionBar.getString()));
        server.method_3760().leave(player);
        player = server.method_3760().join(id);
        print("after joining again", player);
    }

    private static void print(String when, class_3222 player) {
        System.out.println("Inventory " + when + ":");
        for (int i = 0; i < 36; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            class_2561 name = stack.method_57824(class_9334.field_50239);
            class_9302 book = stack.method_57824(class_9334.field_49606);
            String title = name != null ? name.getString() : book != null ? book.title().raw() + ", " + book.pages().size() + " pages" : null;
            System.out.println("  slot " + i + ": " + stack + (title == null ? "" : " \"" + title + "\""));
        }
    }
}
