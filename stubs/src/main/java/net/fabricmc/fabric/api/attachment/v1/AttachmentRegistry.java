// Stand-in for Fabric API's AttachmentRegistry (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    static final Map<class_2960, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    public static <A> Builder<A> builder() { return new Builder<>(); }
    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) { return AttachmentRegistry.<A>builder().persistent(codec).buildAndRegister(id); }

    public static final class Builder<A> {
        private Codec<A> codec;
        private Supplier<A> initializer;
        private boolean copyOnDeath;

        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }
        public Builder<A> copyOnDeath() { copyOnDeath = true; return this; }
        public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new AttachmentType<>(id, codec, initializer, copyOnDeath);
            if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException("Attachment already registered: " + id);
            return type;
        }
    }
}
