// Stand-in for Minecraft's RegistryEntry (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    boolean method_40225(class_5321<T> key);
    Optional<class_5321<T>> method_40230();
    T comp_349();

    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
        public boolean method_40225(class_5321<T> other) { return key.equals(other); }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
    }
}
