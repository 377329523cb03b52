/*
 * Scatters a random number of particles around a block centre, stretched along one axis. Along
 * that axis, positions cover the whole block and particles get a velocity. The other two axes stay
 * within a narrow band and get no velocity.
 */
package com.wellalix.lightningrod.utils;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class ParticleUtils
{
    public static void spawnParticlesAlongAxis(EnumFacing.Axis axis,
                                               World world, BlockPos blockPos, double deviation,
                                               EnumParticleTypes particleType,
                                               int randFrom, int randTo)
    {
        // randFrom and randTo are the bounds of this draw from world.field_73012_v;
        // LightningRodBlock passes 1 and 2.
        int count = MathHelper.func_76136_a(world.field_73012_v, randFrom, randTo);
        boolean byX = axis == EnumFacing.Axis.X;
        boolean byY = axis == EnumFacing.Axis.Y;
        boolean byZ = axis == EnumFacing.Axis.Z;

        for (int i = 0; i < count; i++) {
            // Each coordinate is the block centre plus a factor between -1.0 and 1.0 times a
            // half-width: 0.5 on the chosen axis and deviation on the others. With axis Y and
            // deviation 0.125, x and z fall between 0.375 and 0.625 of the block while y spans 0
            // to 1.
            double x = blockPos.func_177958_n() + 0.5 +
                      MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0)
                    * (byX ? 0.5 : deviation);
            double y = blockPos.func_177956_o() + 0.5 +
                      MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0)
                    * (byY ? 0.5 : deviation);
            double z = blockPos.func_177952_p() + 0.5 +
                      MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0)
                    * (byZ ? 0.5 : deviation);

            // Velocity is nonzero only on the chosen axis, so particles move along that axis and
            // not across it.
            double velX = byX ? MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0) : 0.0;
            double velY = byY ? MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0) : 0.0;
            double velZ = byZ ? MathHelper.func_82716_a(world.field_73012_v, -1.0, 1.0) : 0.0;

            world.func_175688_a(particleType, x, y, z, velX, velY, velZ);
        }
    }
}
