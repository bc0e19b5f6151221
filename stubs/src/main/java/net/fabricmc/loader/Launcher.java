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
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

/** Loads the mods on the class path: runs their entrypoints, then audits their mixins. */
public final class Launcher {
    private static boolean started;
    private static RuntimeException failure;

    private Launcher() { }

    /** Runs once per JVM; later calls return at once (or throw again if the first one failed). */
    public static synchronized void loadMods(EnvType env) {
        if (started) {
            if (failure != null) throw new IllegalStateException("loadMods failed earlier", failure);
            return;
        }
        started = true;
        try {
            List<JsonObject> mods = jsons(Launcher.class.getClassLoader(), "fabric.mod.json");
            for (Object o : entrypoints(mods, "main")) ((ModInitializer) o).onInitialize();
            if (env == EnvType.CLIENT) for (Object o : entrypoints(mods, "client")) ((ClientModInitializer) o).onInitializeClient();
            MixinAgent.audit();
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    public static void main(String[] args) throws Throwable {
        loadMods(EnvType.SERVER);
        try {
            Class.forName("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Every resource of that name (e.g. fabric.mod.json) the loader sees, parsed. */
    static List<JsonObject> jsons(ClassLoader loader, String name) {
        List<JsonObject> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(name))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    all.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return all;
    }

    /** Entries are "a.b.C" or {"adapter": "kotlin", "value": "a.b.C"} (a Kotlin object: its INSTANCE). */
    private static List<Object> entrypoints(List<JsonObject> mods, String kind) {
        List<Object> instances = new ArrayList<>();
        // Fabric Loader skips a mod whose own "environment" field names the other side, but no
        // such check is made here, so the "main" entrypoints of a client-only mod still run on a
        // server.
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (JsonElement e : all != null && all.has(kind) ? all.getAsJsonArray(kind) : List.<JsonElement>of()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                // A value with "::" that names a method or field, which Fabric Loader accepts, is
                // taken here as a whole class name, so it fails to load.
                String name = o.has("value") ? o.get("value").getAsString() : e.getAsString();
                try {
                    Class<?> c = Class.forName(name, true, Launcher.class.getClassLoader());
                    boolean kotlin = o.has("adapter") && o.get("adapter").getAsString().equals("kotlin");
                    instances.add(kotlin ? c.getField("INSTANCE").get(null) : c.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Cannot create entrypoint " + kind + " " + name, ex);
                }
            }
        }
        return instances;
    }
}
