// Stand-in for the game's block list: air, the state of every empty position.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block AIR = new Block(Material.AIR);
}
