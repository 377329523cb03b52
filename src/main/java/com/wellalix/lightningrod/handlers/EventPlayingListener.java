/*
 * Client-side world listener that turns the rod's struck world event into spark particles. Each
 * instance is bound to the world it was built for. When func_180439_a receives
 * LightningRodBlock.struckEventId, it reads the event argument as an axis index and hands that
 * axis and the event position to ParticleUtils.spawnParticlesAlongAxis to spawn
 * ElectricSparkParticle along it. Every other callback is empty, so the listener reacts only to
 * that one event id.
 */
package com.wellalix.lightningrod.handlers;

import com.wellalix.lightningrod.utils.ParticleUtils;
import com.wellalix.lightningrod.world.ElectricSparkParticle;
import com.wellalix.lightningrod.world.LightningRodBlock;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;

/**
 * Play spark particles if they were marked to be played with WorldEvent.
 */
public class EventPlayingListener implements IWorldEventListener {

    /**
     * The world particles are spawned in. The callback's own player argument is ignored.
     */
    private final World world;

    /**
     * Ordered X, Y, Z, so an event argument of 0, 1 or 2 picks that axis. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final EnumFacing.Axis[] axis = EnumFacing.Axis.values();

    public EventPlayingListener(World world) {
        this.world = world;
    }

    @ParametersAreNonnullByDefault
    @Override
    public void func_180439_a(EntityPlayer player, int eventId, BlockPos pos, int eventArg) {
        // Spark event; the argument is the axis index
        if (eventId == LightningRodBlock.struckEventId) {
            // For example, eventArg 1 selects Axis.Y, and sparks are spawned along the vertical
            // line through pos. The numeric arguments are passed unchanged.
            ParticleUtils.spawnParticlesAlongAxis(axis[eventArg], world, pos, 0.125,
                    ElectricSparkParticle.enumValue, 10, 19);
        }
    }

    // Event methods that aren't required

    @ParametersAreNonnullByDefault
    @Override
    public void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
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
