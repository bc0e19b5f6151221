// Stand-in for Fabric Loader's API, written for this build (not Fabric's code).
package net.fabricmc.api;

/** A mod's client entrypoint ("client" in fabric.mod.json). */
public interface ClientModInitializer {
    void onInitializeClient();
}
