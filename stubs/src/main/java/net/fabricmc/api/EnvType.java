// Stand-in for Fabric Loader's API, written for this build (not Fabric's code).
package net.fabricmc.api;

/** Which side the game runs as. */
public enum EnvType {
    CLIENT,
    SERVER
}
