// Stand-in for Fabric Loader, written for this build (not Fabric's code).
package net.fabricmc.loader;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.mixin.transformer.ext.*;

/**
 * Java agent weaving mixins into net.minecraft classes as they load, with the real Mixin library.
 * Agent argument "server" picks that side (default client). The JVM swallows transformer
 * exceptions, so failures are kept and {@link #audit()} throws them.
 */
public final class MixinAgent {
    static volatile IMixinTransformerFactory factory;
    private static volatile IMixinTransformer transformer;
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final Map<String, Set<String>> APPLIED = new ConcurrentHashMap<>();
    private static final Set<String> LISTED = new TreeSet<>(); // mixins the configs list for this side
    private static final List<Config> CONFIGS = new ArrayList<>(); // Mixins.getConfigs() forgets them once used

    private MixinAgent() { }

    public static void premain(String args, Instrumentation inst) {
        try {
            start("server".equalsIgnoreCase(args) ? "server" : "client", inst);
        } catch (Throwable t) { // keep the JVM up: audit() reports it
            fail(new IllegalStateException("Mixin agent failed to start", t));
        }
    }

    private static void start(String side, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(side.toUpperCase()));
        Mixins.registerErrorHandlerClass(ErrorHandler.class.getName());
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (JsonObject mod : Launcher.jsons(loader, "fabric.mod.json")) {
            for (JsonElement e : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                if (!env.equals("*") && !env.equals(side)) continue;
                String name = o.has("config") ? o.get("config").getAsString() : e.getAsString();
                Mixins.addConfiguration(name);
                JsonObject config = Launcher.jsons(loader, name).get(0);
                for (String list : new String[] {"mixins", side}) {
                    if (!config.has(list)) continue;
                    for (JsonElement m : config.getAsJsonArray(list)) LISTED.add(config.get("package").getAsString() + "." + m.getAsString());
                }
            }
        }
        CONFIGS.addAll(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = factory.createTransformer();
        ((Extensions) transformer.getExtensions()).add(new AppliedRecorder());
        MixinExtrasBootstrap.init(); // needs the active transformer
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader cl, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                // Only classes under net/minecraft/ loaded by a non-null class loader are woven,
                // unlike Fabric Loader, which can also weave mod classes; a mixin aimed at any
                // other class is never applied, and check() then reports it as not applied.
                if (cl == null || redefined != null || name == null || !name.startsWith("net/minecraft/")) return null;
                String binaryName = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(binaryName, binaryName, bytes);
                } catch (Throwable t) { // the class loads as it was: nothing applied
                    APPLIED.remove(binaryName);
                    fail(new IllegalStateException("Mixin could not transform " + binaryName, t));
                    return null;
                }
            }
        });
    }

    /** Every mixin failure so far. */
    public static List<Throwable> failures() { return Collections.unmodifiableList(FAILURES); }

    /** Class names of the mixins applied to a loaded target class, e.g. "net.minecraft.Foo". */
    public static Set<String> appliedMixins(String targetClassBinaryName) {
        return Collections.unmodifiableSet(APPLIED.getOrDefault(targetClassBinaryName, Set.of()));
    }

    /** Loads every mixin target, checks every listed mixin was applied; throws if any mixin ever failed. */
    public static synchronized void audit() {
        if (transformer == null && FAILURES.isEmpty()) throw new IllegalStateException("Mixin agent not running: add -javaagent:<stubs jar>");
        if (transformer != null) check();
        if (!FAILURES.isEmpty()) {
            IllegalStateException e = new IllegalStateException(FAILURES.size() + " mixin failure(s), first: " + FAILURES.get(0));
            FAILURES.forEach(e::addSuppressed);
            throw e;
        }
    }

    private static void check() {
        try { // Mixin prepares its configs on the first class it sees
            ClassNode probe = new ClassNode();
            probe.visit(61, 1, "net/fabricmc/loader/AuditProbe", null, "java/lang/Object", null);
            transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), "net.fabricmc.loader.AuditProbe", probe);
        } catch (Throwable t) {
            fail(new IllegalStateException("Mixin could not prepare its configs", t));
        }
        Set<String> prepared = new HashSet<>();
        for (Config config : CONFIGS) {
            for (Object o : field(config.getConfig(), "mixins")) {
                IMixinInfo mixin = (IMixinInfo) o;
                prepared.add(mixin.getClassName());
                for (String target : mixin.getTargetClasses()) {
                    String name = target.replace('/', '.');
                    try {
                        Class.forName(name, true, ClassLoader.getSystemClassLoader());
                    } catch (Throwable t) {
                        fail(new IllegalStateException("Could not load mixin target " + name, t));
                    }
                    if (!appliedMixins(name).contains(mixin.getClassName())) fail(new IllegalStateException(mixin + " was not applied to " + name));
                }
            }
        }
        for (String mixin : LISTED) {
            if (!prepared.contains(mixin)) fail(new IllegalStateException("Mixin " + mixin + " was dropped (target class missing?)"));
        }
    }

    /** A collection in a private field of Mixin's internals (MixinConfig, TargetClassContext). */
    private static Collection<?> field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (Collection<?>) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fail(Throwable t) {
        FAILURES.add(t);
        System.err.println("[MixinAgent] " + t);
        t.printStackTrace();
    }

    /** Apply errors always throw (Mixin only warns for configs not "required"); prepare errors are recorded. */
    public static final class ErrorHandler implements IMixinErrorHandler {
        @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) {
            if (action != ErrorAction.ERROR) fail(new IllegalStateException(mixin + " failed to prepare", t));
            return action;
        }

        @Override public ErrorAction onApplyError(String target, Throwable t, IMixinInfo mixin, ErrorAction action) {
            return ErrorAction.ERROR;
        }
    }

    /** Notes, once Mixin is done with a target class, which mixins went into it. */
    private static final class AppliedRecorder implements IExtension {
        @Override public boolean checkActive(MixinEnvironment env) { return true; }
        @Override public void preApply(ITargetClassContext context) { }
        @Override public void export(MixinEnvironment env, String name, boolean force, ClassNode node) { }

        @Override public void postApply(ITargetClassContext context) {
            Set<String> names = APPLIED.computeIfAbsent(context.getClassInfo().getName().replace('/', '.'), k -> ConcurrentHashMap.newKeySet());
            for (Object mixin : field(context, "mixins")) names.add(((IMixinInfo) mixin).getClassName());
        }
    }
}
