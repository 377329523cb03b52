// Stand-in for the game's world provider: the dimension and its save folder.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    /** Dimension 0 saves in the world's own folder, any other in DIM&lt;n&gt;. */
    public String getSaveFolder() {
        return dimension == 0 ? null : "DIM" + dimension;
    }
}
