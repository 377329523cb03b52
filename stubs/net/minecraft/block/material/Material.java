// Stand-in for the game's block materials: iron for the rod and air for empty space.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material();
    public static final Material field_151573_f = new Material();
}
