// Stand-in for the game's map colours: the one the rod shows.
package net.minecraft.block.material;

public class MapColor {
    public static final MapColor field_151676_q = new MapColor(0xD87F33);

    public final int colorValue;

    public MapColor(int colorValue) {
        this.colorValue = colorValue;
    }
}
