// Stand-in for the game's world listener; every method has a plain empty default.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

/**
 * Every method here is an empty default, whereas the game's interface declares them abstract, so
 * anything implementing it there must define each one.
 */
public interface IWorldEventListener {
    default void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    default void func_174959_b(BlockPos pos) {
    }

    default void func_147585_a(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    default void func_184375_a(EntityPlayer player, SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
    }

    default void func_184377_a(SoundEvent sound, BlockPos pos) {
    }

    default void func_180442_a(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args) {
    }

    default void func_190570_a(int particleId, boolean ignoreRange, boolean minimizeDistance, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args) {
    }

    default void func_72703_a(Entity entity) {
    }

    default void func_72709_b(Entity entity) {
    }

    default void func_180439_a(EntityPlayer player, int eventId, BlockPos pos, int data) {
    }

    default void func_180440_a(int breakerId, BlockPos pos, int progress) {
    }

    default void func_180441_b(int eventId, BlockPos pos, int data) {
    }
}
