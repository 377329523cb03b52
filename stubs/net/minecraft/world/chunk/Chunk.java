// Stand-in for the game's chunk: a 16x16 column of a world.
package net.minecraft.world.chunk;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk {
    public final World world;
    private final ChunkPos pos;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.pos = new ChunkPos(x, z);
    }

    public ChunkPos func_76632_l() {
        return pos;
    }

    public BlockPos func_177440_h(BlockPos pos) {
        return world.func_175725_q(pos);
    }
}
