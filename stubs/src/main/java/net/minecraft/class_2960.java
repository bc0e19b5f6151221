// Stand-in for Minecraft's Identifier (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
    private final String namespace, path;

    public class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad id " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_12829(String text) {
        int colon = text.indexOf(':');
        try {
            // Text starting with a colon gives null here, whereas Minecraft's parser falls back to
            // the minecraft namespace.
            return colon < 0 ? new class_2960("minecraft", text) : new class_2960(text.substring(0, colon), text.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return Objects.hash(namespace, path); }
}
