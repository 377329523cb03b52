// Stand-in for the game's read access to blocks: a parameter type of the block methods.
package net.minecraft.world;

public interface IBlockAccess {
}
