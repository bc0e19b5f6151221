// Stand-in for Minecraft's BlockSoundGroup (SpecCiv build; written from the mod's callers, not Mojang's code).
package net.minecraft;

/**
 * Keeps only break and hit sounds, whereas Minecraft's class also carries step, place and fall
 * sounds.
 */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, new class_3414("block.stone.break"), new class_3414("block.stone.hit"));
    public static final class_2498 field_11537 = new class_2498(1.0F, 1.0F, new class_3414("block.glass.break"), new class_3414("block.glass.hit"));
    public final float field_11540, field_11539;
    private final class_3414 breakSound, hitSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 hitSound) {
        field_11540 = volume;
        field_11539 = pitch;
        this.breakSound = breakSound;
        this.hitSound = hitSound;
    }

    public class_3414 method_10595() { return breakSound; }
    public class_3414 method_10596() { return hitSound; }
}
