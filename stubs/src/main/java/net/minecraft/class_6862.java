// Stand-in for Minecraft's TagKey: membership is read from data/<namespace>/tags/<registry>/<path>.json on the class path (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_6862<>(registry, id); }

    private static final Map<class_6862<?>, Set<class_2960>> MEMBERS = new ConcurrentHashMap<>();

    /** The ids this tag lists; "#" entries name nested tags of the same registry. */
    public Set<class_2960> members() { return MEMBERS.computeIfAbsent(this, t -> ((class_6862<T>) t).read()); }

    private Set<class_2960> read() {
        Set<class_2960> ids = new HashSet<>();
        var in = class_6862.class.getClassLoader().getResourceAsStream("data/" + id.method_12836() + "/tags/" + registry.method_29177().method_12832() + "/" + id.method_12832() + ".json");
        if (in == null) return ids;
        for (var e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
            String s = e.getAsString();
            if (s.startsWith("#")) ids.addAll(new class_6862<>(registry, class_2960.method_12829(s.substring(1))).members());
            else ids.add(class_2960.method_12829(s));
        }
        return ids;
    }

    public boolean contains(class_2378<T> registry, T value) { return members().contains(registry.method_10221(value)); }
}
