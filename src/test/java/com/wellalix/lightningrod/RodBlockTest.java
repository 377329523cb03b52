/*
 * Checks the rod block on its own. Placement must face the given side with power off, and the
 * collision box must be thin with its full length on the facing's axis. The meta must store facing
 * and power and map back to the same state, and power must be given only while powered.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.world.LightningRodBlock;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class RodBlockTest {
    private static final BlockPos pos = new BlockPos(0, 64, 0);
    private static LightningRodBlock rod;
    private static World world;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startClient();
        rod = LightningRodBlock.getBlock();
        world = GameFixture.newServer(GameFixture.newFolder(), 0);
    }

    @Test
    public void placedFacingTheClickedFaceAsAThinRodAlongItsAxis() {
        IBlockState state = GameFixture.place(world, pos, EnumFacing.NORTH);
        assertEquals(EnumFacing.NORTH, state.func_177229_b(LightningRodBlock.field_176387_N));
        assertFalse(state.func_177229_b(LightningRodBlock.POWERED));
        AxisAlignedBB box = rod.func_185496_a(state, world, pos);
        // A NORTH rod lies on the Z axis, so its box is a full 1.0 long in z and under half a
        // block in x and y.
        assertEquals(1.0, box.maxZ - box.minZ, 0);
        assertTrue(box.maxX - box.minX < 0.5 && box.maxY - box.minY < 0.5);
        assertFalse(rod.func_149662_c(state) || rod.func_149686_d(state));
    }

    @Test
    public void metaHoldsFacingAndPowerAndPowerIsGivenOnlyWhilePowered() {
        for (EnumFacing facing : EnumFacing.values()) {
            for (boolean powered : new boolean[]{false, true}) {
                // Covers all twelve states, six facings times two power values.
                IBlockState state = rod.func_176223_P().func_177226_a(LightningRodBlock.field_176387_N, facing)
                        .func_177226_a(LightningRodBlock.POWERED, powered);
                int meta = rod.func_176201_c(state);
                // The meta is the facing's func_176745_a value plus 8 when powered. A facing worth
                // 2 gives meta 2 unpowered and 10 powered.
                assertEquals(facing.func_176745_a() + (powered ? 8 : 0), meta);
                // assertSame requires the meta to map back to the identical shared state instance,
                // not just an equal one.
                assertSame(state, rod.func_176203_a(meta));
                for (EnumFacing side : EnumFacing.values()) {
                    // The first power method gives 15 on every side while powered. The second
                    // gives 15 only on the side equal to the facing.
                    assertEquals(powered ? 15 : 0, rod.func_180656_a(state, world, pos, side));
                    assertEquals(powered && side == facing ? 15 : 0, rod.func_176211_b(state, world, pos, side));
                }
            }
        }
        assertTrue(rod.func_149744_f(rod.func_176223_P()));
        assertEquals(8, rod.func_149738_a(world));
        assertEquals(EnumPushReaction.NORMAL, rod.func_149656_h(rod.func_176223_P()));
        assertSame(MapColor.field_151676_q, rod.func_180659_g(rod.func_176223_P(), world, pos));
    }
}
