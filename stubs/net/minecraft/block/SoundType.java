// Stand-in for the game's block sound sets.
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

public class SoundType {
    /**
     * Its sounds are null here, while the game's set carries real sound events.
     */
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F, null, null, null, null, null);

    public final float volume;
    public final float pitch;
    public final SoundEvent breakSound;
    public final SoundEvent stepSound;
    public final SoundEvent placeSound;
    public final SoundEvent hitSound;
    public final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound,
                     SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }
}
