// Stand-in for Minecraft's Entity: position, motion, tags, riding and attachments (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements AttachmentTarget {
    private static int nextId;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    public boolean field_6007;
    private final Set<String> commandTags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private class_1297 vehicle;
    private boolean sprinting;

    protected class_1297(class_1937 world) { this.world = world; }

    public Map<AttachmentType<?>, Object> fabric_attachments() { return attachments; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + 1.62; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double method_5649(double x, double y, double z) { return method_19538().method_1025(new class_243(x, y, z)); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.add(tag); }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * These five return fixed values whatever the entity's state, unlike Minecraft, which works
     * them out from it; damage never lands and always reports false.
     */
    public boolean method_5681() { return false; }
    public boolean method_24828() { return true; }
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public class_1297 method_5854() { return vehicle; }
    public boolean method_5765() { return vehicle != null; }
    /**
     * Riding always succeeds here and the vehicle gets no passenger entry, unlike Minecraft.
     */
    public boolean method_5804(class_1297 vehicle) { this.vehicle = vehicle; return true; }
    public void method_5848() { vehicle = null; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5773() { }
}
