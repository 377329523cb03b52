// Stand-in for the game's chunk position: only what the mod, the example and the tests call.
package net.minecraft.util.math;

/**
 * Hashes as 31*x+z here, where the game mixes both coordinates differently.
 */
public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChunkPos))
            return false;
        ChunkPos pos = (ChunkPos) other;
        return field_77276_a == pos.field_77276_a && field_77275_b == pos.field_77275_b;
    }

    @Override
    public int hashCode() {
        return 31 * field_77276_a + field_77275_b;
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
