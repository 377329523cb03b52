/*
 * Finds the closest lightning rod to a block position, within maxDistance, using the rod positions
 * that ChunkIndexManager keeps per chunk. findInRange walks a 17 by 17 chunk grid centred on the
 * target's chunk. It skips chunks that cannot hold anything closer than the best result so far.
 * Each remaining ChunkData goes to RodSearchScope, which checks every listed position with
 * isValidLightningRod and keeps the closest one that passes, so a listed position counts only if
 * the world still holds the rod block there.
 */
package com.wellalix.lightningrod.utils;

import com.wellalix.lightningrod.data.ChunkData;
import com.wellalix.lightningrod.data.ChunkIndexManager;
import com.wellalix.lightningrod.world.LightningRodBlock;

import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ActiveRodSeeker
{
    private static final double maxDistance = 128;
    private static final double maxDistanceSq = maxDistance * maxDistance;

    /**
     * Resolved once at class load; isValidLightningRod compares block identity against this shared
     * instance.
     */
    private static final Block rodBlock = LightningRodBlock.getBlock();

    /**
     * A position passes three checks in order: world.func_175667_e must accept it, the height read
     * from its chunk may be at most one above the rod's y, and the block there must be the rod
     * block. For example, a rod at y=70 passes with a height of 71 but fails with 72.
     */
    public static boolean isValidLightningRod(World world, BlockPos rodPos)
    {
        if (!world.func_175667_e(rodPos)) {
            return false;
        }
        int skyAccessHeight = world.func_175726_f(rodPos).func_177440_h(rodPos).func_177956_o();
        if (skyAccessHeight - rodPos.func_177956_o() > 1) {
            return false;
        }
        IBlockState blockState = world.func_180495_p(rodPos);
        return blockState.func_177230_c() == rodBlock;
    }

    public static BlockPos findInRange(World world, BlockPos blockPos)
    {
        final ChunkPos targetChunkPos = new ChunkPos(blockPos);

        RodSearchScope searchScope = new RodSearchScope(world, blockPos);

        // Chunks are skipped when even their edge closest to the target chunk
        // is farther away than the best rod found so far (or than maxDistance).
        for (int relX = -8; relX < 9; relX++) {
            for (int relZ = -8; relZ < 9; relZ++) {
                // Subtracting the sign turns a chunk offset into the number of whole chunks lying
                // between, so direct neighbours count as gap 0 and offset -3 becomes -2. 256 times
                // the squared gaps is the squared block distance across those gaps, so offset
                // (8,0) gives 12544, under the limit, and edge chunks on the axes are still
                // searched.
                int gapX = relX - (int) Math.signum(relX);
                int gapZ = relZ - (int) Math.signum(relZ);
                int chunkDistanceSq = 256 * (gapX * gapX + gapZ * gapZ);
                // Because searchScope.bestDistanceSq shrinks as rods are found, later chunks are
                // pruned more tightly; offsets of 8 give 256*98=25088 (about 158 blocks), which
                // always exceeds the limit.
                if (chunkDistanceSq >= searchScope.bestDistanceSq) {
                    continue;
                }

                ChunkPos absoluteChunkPos = new ChunkPos(targetChunkPos.field_77276_a + relX, targetChunkPos.field_77275_b + relZ);
                ChunkData chunkData = ChunkIndexManager.getChunk(world, absoluteChunkPos);

                if (chunkData != null) {
                    searchScope.searchIn(chunkData);
                }
            }
        }


        // Null when no indexed position passed isValidLightningRod within the bound.
        return searchScope.bestFound;
    }

    /**
     * Holds the running best while positions stream in; bestDistanceSq is also the pruning bound
     * read by findInRange, so one instance must serve the whole search.
     */
    private static class RodSearchScope implements Consumer<BlockPos>
    {
        private final World world;
        private final BlockPos targetPos;

        /**
         * Starts 0.1 above maxDistanceSq (16384), so a candidate whose value equals 16384 exactly
         * still gets past the strict test in accept.
         */
        private double bestDistanceSq = maxDistanceSq + 0.1;

        public BlockPos bestFound = null;

        public RodSearchScope(World world, BlockPos targetPos) {
            this.world = world;
            this.targetPos = targetPos;
        }

        // we have already validated that this chunk is within [maxDistance] from [targetPos].
        public void searchIn(ChunkData chunkData) {
            chunkData.getAll().forEach(this);
        }

        @Override
        public void accept(BlockPos candidatePos) {
            // The distance test runs first so world lookups happen only for positions that would
            // improve the result; because the test is strict, an equally distant later rod never
            // replaces the earlier one.
            double distance = targetPos.func_177951_i(candidatePos);
            if (distance >= bestDistanceSq) {
                return;
            }
            if (isValidLightningRod(world, candidatePos)) {
                this.bestFound = candidatePos;
                this.bestDistanceSq = distance;
            }
        }
    }
}
