/*
 * Watches block changes on server worlds. When a block goes from the rod block to the rod block
 * again, meaning the rod changed state but was not replaced or removed, it passes the world,
 * position and new state to the rod's func_176213_c. A static one-shot flag lets rod code silence
 * the next notification. beforeSelfUpdate sets the flag, and the next func_184376_a call clears it
 * without acting, so the rod's own state writes do not loop back into it. The rod reference and
 * flag are static, so one instance can serve several worlds. Every other listener callback is
 * empty.
 */
package com.wellalix.lightningrod.handlers;

import com.wellalix.lightningrod.world.LightningRodBlock;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;

/**
 * Listen for block updates and detect new lightning rods in world.
 */
public class BlockUpdateListener implements IWorldEventListener {

    /**
     * Fetched once when the class loads. The rod checks use ==, so this must be the same instance
     * that is registered as the block.
     */
    private static final LightningRodBlock rodBlock = LightningRodBlock.getBlock();

    /**
     * Holds for exactly one notification, whichever position that notification is for.
     */
    private static boolean selfUpdate = false;

    /**
     * Set a flag that next block update notification should be skipped to avoid infinite recursion.
     */
    public static void beforeSelfUpdate() {
        // Call right before the caller's own block change, so the notification that change raises
        // is the one skipped.
        selfUpdate = true;
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        // Whatever update arrives next is skipped, even one for a different block or position. The
        // flag is then cleared, so only one notification is ever swallowed per call to
        // beforeSelfUpdate.
        if (selfUpdate) {
            selfUpdate = false;
        } else if (oldState.func_177230_c() == rodBlock && newState.func_177230_c() == rodBlock) {
            // Rod block was simply updated, not replaced or removed. Notify about the update.
            rodBlock.func_176213_c(world, pos, newState);
        }
    }

    // Event methods that aren't required

    @ParametersAreNonnullByDefault
    @Override
    public void func_180439_a(EntityPlayer player, int eventId, BlockPos pos, int eventArg) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_174959_b(BlockPos blockPos) {
    }

    @Override
    public void func_147585_a(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_184375_a(@Nullable EntityPlayer entityPlayer, SoundEvent soundEvent, SoundCategory soundCategory, double x, double y, double z, float volume, float pitch) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_184377_a(SoundEvent soundEvent, BlockPos blockPos) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_180442_a(int particleId, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... particleArguments) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_190570_a(int particleId, boolean ignoreRange, boolean minimizeDistance, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... particleArguments) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_72703_a(Entity entity) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_72709_b(Entity entity) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_180440_a(int type, BlockPos pos, int data) {
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_180441_b(int type, BlockPos pos, int data) {
    }
}
