// Stand-in for Fabric Loader, written for this build (not Fabric's code).
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

/** Loads the mods on the class path: runs their entrypoints, then audits their mixins. */
public final class Launcher {
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final List<String> ENTRYPOINTS = new ArrayList<>();
    private static boolean started;
    private static Throwable failure;

    private Launcher() { }

    /** Runs once per JVM; later calls return at once (or rethrow the first call's failure). */
    public static synchronized void loadMods(EnvType env) {
        if (started) {
            if (failure != null) throw new IllegalStateException("loadMods failed earlier", failure);
            return;
        }
        started = true;
        try {
            ClassLoader loader = Launcher.class.getClassLoader();
            List<JsonObject> mods = modJsons(loader);
            for (JsonObject mod : mods) MOD_IDS.add(mod.has("id") ? mod.get("id").getAsString() : "?");
            for (Object o : entrypoints(mods, "main", loader)) ((ModInitializer) o).onInitialize();
            if (env == EnvType.CLIENT) {
                for (Object o : entrypoints(mods, "client", loader)) ((ClientModInitializer) o).onInitializeClient();
            }
            MixinAgent.audit();
        } catch (RuntimeException | Error e) {
            failure = e;
            throw e;
        }
    }

    /** Ids of the mods found, in class path order. */
    public static synchronized List<String> modIds() { return Collections.unmodifiableList(MOD_IDS); }

    /** Entrypoints called, as "main:a.b.C" / "client:a.b.C", in call order. */
    public static synchronized List<String> entrypoints() { return Collections.unmodifiableList(ENTRYPOINTS); }

    public static void main(String[] args) throws Throwable {
        loadMods(EnvType.SERVER);
        try {
            Class.forName("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Every fabric.mod.json the loader can see. */
    static List<JsonObject> modJsons(ClassLoader loader) {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** Instances for one entrypoint kind: "a.b.C" or {"adapter": "kotlin", "value": "a.b.C"}. */
    private static List<Object> entrypoints(List<JsonObject> mods, String kind, ClassLoader loader) {
        List<Object> instances = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(kind)) continue;
            for (JsonElement e : all.getAsJsonArray(kind)) {
                boolean kotlin = e.isJsonObject() && e.getAsJsonObject().has("adapter")
                        && "kotlin".equals(e.getAsJsonObject().get("adapter").getAsString());
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                try {
                    Class<?> c = Class.forName(name, true, loader);
                    Object instance = null;
                    if (kotlin) {
                        try { instance = c.getField("INSTANCE").get(null); } catch (NoSuchFieldException notAnObject) { }
                    }
                    instances.add(instance != null ? instance : c.getDeclaredConstructor().newInstance());
                    ENTRYPOINTS.add(kind + ":" + name);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot create entrypoint " + kind + " " + name, ex);
                }
            }
        }
        return instances;
    }
}
