// Stand-in for Minecraft's World: blocks, block entities, entities, biomes, time, difficulty and game rules (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));
    /**
     * Always false here, while in the game it is true in a client world.
     */
    public final boolean field_9236 = false;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> key;
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<List<Integer>, class_6880<class_1959>> biomes = new HashMap<>();
    private final class_6880<class_1959> defaultBiome = biome(class_1972.field_9451);
    /** The crack stage last sent for each breaker id and block. */
    public final Map<class_2338, Integer> breakingInfo = new HashMap<>();
    private final class_1928 gameRules = new class_1928();
    private class_1267 difficulty = class_1267.field_5802;
    protected long time, timeOfDay;

    protected class_1937(class_5321<class_1937> key) { this.key = key; }

    public class_5321<class_1937> method_27983() { return key; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored here, there is no height limit, neighbours are not updated, and true comes
     * back even for an unchanged state, where the game returns false.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.method_26204() instanceof class_2281) blockEntities.computeIfAbsent(pos, p -> new class_2595(this, p));
        else blockEntities.remove(pos);
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    public List<class_1297> entities() { return entities; }
    public List<class_1657> method_18456() { return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList(); }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public static class_6880<class_1959> biome(class_5321<class_1959> key) { return new class_6880.class_6883<>(key, new class_1959()); }
    /**
     * Biomes here vary only by 4×4 column and ignore height, while the game stores them per 4×4×4
     * cell.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biomes.getOrDefault(List.of(pos.method_10263() >> 2, pos.method_10260() >> 2), defaultBiome); }
    /** Sets the biome of the 4×4 column that holds pos. */
    public void setBiome(class_2338 pos, class_5321<class_1959> key) { biomes.put(List.of(pos.method_10263() >> 2, pos.method_10260() >> 2), biome(key)); }

    public class_1267 method_8407() { return difficulty; }
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    public class_1928 method_8450() { return gameRules; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public boolean method_23886() { long t = timeOfDay % 24000; return t >= 13000 && t < 23000; }

    public void method_8517(int breakerId, class_2338 pos, int progress) {
        if (progress < 0 || progress >= 10) breakingInfo.remove(pos); else breakingInfo.put(pos, progress);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
    public void method_20290(int eventId, class_2338 pos, int data) { }
}
