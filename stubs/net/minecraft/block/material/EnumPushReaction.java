// Stand-in for the game's piston push reactions.
package net.minecraft.block.material;

public enum EnumPushReaction {
    NORMAL
}
