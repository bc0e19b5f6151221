// Stand-in for Fabric API's AttachmentTarget (SpecCiv build; written from the mod's callers, not Fabric's code).
package net.fabricmc.fabric.api.attachment.v1;

import java.util.LinkedHashMap;
import java.util.Map;

/** Data attached to an entity or block entity; persistent types are saved through their codecs. */
@SuppressWarnings("unchecked")
public interface AttachmentTarget {
    Map<AttachmentType<?>, Object> fabric_attachments();

    default <A> A getAttached(AttachmentType<A> type) { return (A) fabric_attachments().get(type); }

    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null && type.initializer() != null) setAttached(type, value = type.initializer().get());
        return value;
    }

    default <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? fabric_attachments().remove(type) : fabric_attachments().put(type, value));
    }

    default Map<String, Object> writePersistent() {
        Map<String, Object> out = new LinkedHashMap<>();
        fabric_attachments().forEach((type, value) -> {
            if (type.persistenceCodec() != null) out.put(type.identifier().toString(), ((AttachmentType<Object>) type).persistenceCodec().encodeStart(value).getOrThrow());
        });
        return out;
    }

    /** Reads what writePersistent wrote; a value its codec refuses is an error. */
    default void readPersistent(Map<String, Object> saved) {
        saved.forEach((id, tree) -> {
            AttachmentType<Object> type = (AttachmentType<Object>) AttachmentRegistry.TYPES.get(net.minecraft.class_2960.method_12829(id));
            if (type != null) setAttached(type, type.persistenceCodec().parse(tree).getOrThrow());
        });
    }

    default void copyOnDeathFrom(AttachmentTarget old) {
        old.fabric_attachments().forEach((type, value) -> { if (type.copyOnDeath()) fabric_attachments().put(type, value); });
    }
}
