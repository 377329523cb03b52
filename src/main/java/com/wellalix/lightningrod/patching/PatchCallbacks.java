package com.wellalix.lightningrod.patching;

import com.wellalix.lightningrod.utils.ActiveRodSeeker;
import com.wellalix.lightningrod.world.LightningRodBlock;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

@SuppressWarnings("unused")
public class PatchCallbacks {
    private static final LightningRodBlock rodBlock = LightningRodBlock.getBlock();

    /**
     * Check whether the block below the lightning position is an active lightning rod.
     */
    public static boolean isTargetingLightningRod(World world, BlockPos lightningPos) {
        // The rod must sit one block below the strike position, because the bolt spawns in the air
        // block above it.
        return ActiveRodSeeker.isValidLightningRod(world, lightningPos.func_177977_b());
    }

    /**
     * Trigger lightning rod interactions.
     */
    public static void powerLightningRod(Entity bolt) {
        World world = bolt.field_70170_p;
        // On the client the method returns before touching any block, so only the server changes
        // rod state.
        if (world.field_72995_K) // Interact only on server-side
            return;

        // Small offset is needed to not hit the block above.
        BlockPos checkPosition = new BlockPos(bolt.field_70165_t, bolt.field_70163_u - 1e-6, bolt.field_70161_v);
        IBlockState blockState = world.func_180495_p(checkPosition);
        if (blockState.func_177230_c() == rodBlock) {
            rodBlock.onLightningStrike(world, checkPosition, blockState);
        }
    }

    /**
     * Find lightning rod that should attract the bolt.
     *
     * @return new bolt position, or null if no lightning rod attracts the bolt
     */
    public static BlockPos findLightningRod(World world, BlockPos initialLightningPos) {
        // A strike already aimed at a valid rod is kept unchanged.
        if (isTargetingLightningRod(world, initialLightningPos))
            return initialLightningPos;

        BlockPos rodPos = ActiveRodSeeker.findInRange(world, initialLightningPos);
        if (rodPos == null)
            return null;

        // The bolt is moved to the block above the rod; the recheck returns null unless that spot
        // also qualifies as targeting a rod.
        BlockPos newLightningPos = rodPos.func_177984_a();
        if (isTargetingLightningRod(world, newLightningPos))
            return newLightningPos;
        else
            return null;
    }
}
