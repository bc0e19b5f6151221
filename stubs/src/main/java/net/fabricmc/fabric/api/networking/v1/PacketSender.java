// Stand-in for Fabric API's PacketSender (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.networking.v1;

/** Sends packets to the other side; the stand-in server has no network, so nothing calls it. */
public interface PacketSender {
}
