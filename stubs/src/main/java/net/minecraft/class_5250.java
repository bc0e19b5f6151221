// Stand-in for Minecraft's MutableText: literal text with appended siblings and a colour (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 color;

    class_5250(String text) { this.text = text; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    public class_5250 method_27692(class_124 color) { this.color = color; return this; }
    public class_124 color() { return color; }
    public List<class_2561> siblings() { return siblings; }

    public String getString() {
        StringBuilder b = new StringBuilder(text);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    /**
     * Gives the plain text, whereas Minecraft's toString prints a debug form with content,
     * siblings and style.
     */
    @Override public String toString() { return getString(); }
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && text.equals(t.text) && siblings.equals(t.siblings) && color == t.color; }
    @Override public int hashCode() { return Objects.hash(text, siblings, color); }
}
