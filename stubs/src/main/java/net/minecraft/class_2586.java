// Stand-in for Minecraft's BlockEntity (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_2586 implements AttachmentTarget {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final class_1937 world;
    private final class_2338 pos;

    protected class_2586(class_1937 world, class_2338 pos) { this.world = world; this.pos = pos; }

    public Map<AttachmentType<?>, Object> fabric_attachments() { return attachments; }
    public class_1937 method_10997() { return world; }
    public class_2338 method_11016() { return pos; }
    public class_2680 method_11010() { return world.method_8320(pos); }
    /**
     * Does nothing here, unlike Minecraft, where marking dirty flags the chunk for saving.
     */
    public void method_5431() { }
}
