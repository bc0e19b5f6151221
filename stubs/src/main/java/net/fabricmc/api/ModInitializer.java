// Stand-in for Fabric Loader's API, written for this build (not Fabric's code).
package net.fabricmc.api;

/** A mod's common entrypoint ("main" in fabric.mod.json). */
public interface ModInitializer {
    void onInitialize();
}
