// Stand-in for Fabric Loader, written for this build (not Fabric's code).
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.mixin.transformer.ext.Extensions;
import org.spongepowered.asm.mixin.transformer.ext.IExtension;
import org.spongepowered.asm.mixin.transformer.ext.ITargetClassContext;

/**
 * Java agent weaving the mods' mixins into net.minecraft classes as they load, with the real Mixin
 * library. Agent argument "server" picks the server side (default: client). The JVM swallows
 * exceptions from class file transformers, so failures are kept and {@link #audit()} throws them.
 */
public final class MixinAgent {
    static volatile IMixinTransformerFactory factory;
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final Map<String, Set<String>> APPLIED = new ConcurrentHashMap<>();
    private static volatile IMixinTransformer transformer;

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
        Mixins.registerErrorHandlerClass(ErrorRecorder.class.getName());
        for (JsonObject mod : Launcher.modJsons(ClassLoader.getSystemClassLoader())) {
            for (JsonElement e : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new com.google.gson.JsonArray()) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
                String env = o != null && o.has("environment") ? o.get("environment").getAsString() : "*";
                if (env.equals("*") || env.equals(side)) Mixins.addConfiguration(o != null ? o.get("config").getAsString() : e.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = factory.createTransformer();
        ((Extensions) transformer.getExtensions()).add(new AppliedRecorder());
        MixinExtrasBootstrap.init(); // needs the active transformer
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                              ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || !name.startsWith("net/minecraft/")) return null;
                String binaryName = name.replace('/', '.');
                LOADED.add(binaryName);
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

    /** Every mixin failure so far: transform errors, and apply/prepare errors Mixin would only log. */
    public static List<Throwable> failures() { return Collections.unmodifiableList(FAILURES); }

    /** Class names of the mixins applied to a loaded target class, e.g. "net.minecraft.Foo". */
    public static Set<String> appliedMixins(String targetClassBinaryName) {
        return Collections.unmodifiableSet(APPLIED.getOrDefault(targetClassBinaryName, Set.of()));
    }

    /** Loads every mixin target, checks each mixin got applied; throws if any mixin failed, ever. */
    public static synchronized void audit() {
        if (transformer == null && FAILURES.isEmpty()) {
            throw new IllegalStateException("Mixin agent not running: add -javaagent:<stubs jar> to the JVM");
        }
        if (transformer != null) check();
        if (!FAILURES.isEmpty()) {
            IllegalStateException e = new IllegalStateException(FAILURES.size() + " mixin failure(s), first: " + FAILURES.get(0));
            FAILURES.forEach(e::addSuppressed);
            throw e;
        }
    }

    private static void check() {
        MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
        try {
            ClassNode probe = new ClassNode(); // Mixin selects its configs on the first class it sees
            probe.visit(61, 1, "net/fabricmc/loader/AuditProbe", null, "java/lang/Object", null);
            transformer.transformClass(env, "net.fabricmc.loader.AuditProbe", probe);
            env.audit();
        } catch (Throwable t) {
            fail(new IllegalStateException("Mixin audit failed", t));
        }
        for (Config config : Mixins.getConfigs()) {
            for (String target : config.getConfig().getTargets()) {
                String name = target.replace('/', '.');
                try {
                    Class.forName(name, true, ClassLoader.getSystemClassLoader());
                } catch (Throwable t) {
                    fail(new IllegalStateException("Could not load mixin target " + name, t));
                    continue;
                }
                for (IMixinInfo mixin : Mixins.getMixinsForClass(name)) {
                    if (!appliedMixins(name).contains(mixin.getClassName()))
                        fail(new IllegalStateException("Mixin " + mixin.getClassName() + " was not applied to " + name));
                }
            }
        }
    }

    private static void fail(Throwable t) {
        FAILURES.add(t);
        System.err.println("[MixinAgent] " + t);
        t.printStackTrace();
    }

    /** Registered with Mixin: apply errors always fail; prepare errors Mixin would only log are recorded. */
    public static final class ErrorRecorder implements IMixinErrorHandler {
        @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) {
            if (action != ErrorAction.ERROR) fail(new IllegalStateException("Mixin " + mixin + " failed to prepare", t));
            return action;
        }

        @Override public ErrorAction onApplyError(String target, Throwable t, IMixinInfo mixin, ErrorAction action) {
            return ErrorAction.ERROR; // Mixin then throws, and the agent's transformer records it
        }
    }

    /** Mixin extension noting, once a target class is done, which mixins went into it. */
    private static final class AppliedRecorder implements IExtension {
        @Override public boolean checkActive(MixinEnvironment env) { return true; }
        @Override public void preApply(ITargetClassContext context) { }
        @Override public void export(MixinEnvironment env, String name, boolean force, ClassNode node) { }

        @Override public void postApply(ITargetClassContext context) {
            try {
                Field mixins = context.getClass().getDeclaredField("mixins"); // TargetClassContext's applied set
                mixins.setAccessible(true);
                Set<String> names = APPLIED.computeIfAbsent(context.getClassInfo().getName().replace('/', '.'),
                        k -> ConcurrentHashMap.newKeySet());
                for (Object mixin : (Collection<?>) mixins.get(context)) names.add(((IMixinInfo) mixin).getClassName());
            } catch (ReflectiveOperationException e) {
                fail(e);
            }
        }
    }
}
