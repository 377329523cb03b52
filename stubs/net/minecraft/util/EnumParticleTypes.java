// Stand-in for the game's particle kinds: no kind of its own; the mod adds one through EnumHelper.
package net.minecraft.util;

public enum EnumParticleTypes {
    ;

    public final String particleName;
    public final int particleID;
    public final boolean shouldIgnoreRange;

    EnumParticleTypes(String particleName, int particleID, boolean shouldIgnoreRange) {
        this.particleName = particleName;
        this.particleID = particleID;
        this.shouldIgnoreRange = shouldIgnoreRange;
    }
}
