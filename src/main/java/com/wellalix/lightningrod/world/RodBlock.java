/*
 * Models a thin rod whose facing is set to the face passed in at placement. Its bounding box is
 * one of three fixed boxes, chosen by the axis of that facing. Both boolean overrides return false
 * for every state.
 */
package com.wellalix.lightningrod.world;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockDirectional;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A thin rod that points out of the face it was placed on.
 */
public class RodBlock extends BlockDirectional {
    /**
     * The rod is 4/16 thick, centred, and runs the whole block along its axis.
     */
    private static final AxisAlignedBB X_AXIS_BOX = new AxisAlignedBB(0.0, 0.375, 0.375, 1.0, 0.625, 0.625);
    /**
     * The vertical box spans the full height and 0.375 to 0.625 on x and z, which is 0.25 of a
     * block thick.
     */
    private static final AxisAlignedBB Y_AXIS_BOX = new AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625);
    private static final AxisAlignedBB Z_AXIS_BOX = new AxisAlignedBB(0.375, 0.375, 0.0, 0.625, 0.625, 1.0);

    public RodBlock(Material material) {
        super(material);
    }

    @Override
    @ParametersAreNonnullByDefault
    @MethodsReturnNonnullByDefault
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The hit point, meta and placer are ignored, so the state depends only on the face.
        // Placing with NORTH gives a NORTH-facing default state.
        return this.func_176223_P().func_177226_a(field_176387_N, facing);
    }

    @Override
    @ParametersAreNonnullByDefault
    @MethodsReturnNonnullByDefault
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // UP and DOWN have the Y axis and use the default branch. NORTH gives axis Z, so the box
        // is 1.0 long in z and 0.25 wide in x and y.
        switch (state.func_177229_b(field_176387_N).func_176740_k()) {
            case X:
                return X_AXIS_BOX;
            case Z:
                return Z_AXIS_BOX;
            default:
                return Y_AXIS_BOX;
        }
    }

    @Override
    @ParametersAreNonnullByDefault
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    @ParametersAreNonnullByDefault
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
}
