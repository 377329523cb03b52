/*
 * A rod block with a facing and a POWERED flag, built once as a static instance with a matching
 * item. A strike through onLightningStrike sets POWERED, notifies neighbours and schedules an
 * update after ACTIVATION_TICKS (8), and func_180650_b then clears the flag, giving a short
 * redstone pulse of strength 15. Adding and removing the block keep ChunkIndexManager in step,
 * which is the candidate list ActiveRodSeeker searches. Every write of the block's own state is
 * preceded by BlockUpdateListener.beforeSelfUpdate().
 */
package com.wellalix.lightningrod.world;

import com.wellalix.lightningrod.data.ChunkIndexManager;
import com.wellalix.lightningrod.handlers.BlockUpdateListener;
import com.wellalix.lightningrod.utils.ParticleUtils;

import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class LightningRodBlock extends RodBlock {
    public static final String BLOCK_ID                      = "lightning_rod";
    private static final int   ACTIVATION_TICKS              = 8;
    public static final int    struckEventId                 = 3002;

    public final static PropertyBool POWERED = PropertyBool.func_177716_a("powered");

    // Special block-class constructor
    public LightningRodBlock() {
        super(Material.field_151573_f);

        // The default state faces UP and is unpowered; both properties must be declared in
        // func_180661_e for these sets to be valid.
        super.func_180632_j(super.field_176227_L.func_177621_b()
                    .func_177226_a(field_176387_N, EnumFacing.UP)
                    .func_177226_a(POWERED, false));

        // Harvesting needs a pickaxe of level 1 or higher.
        func_149672_a(SoundType.field_185852_e)
                 .func_149711_c(3.0F)
                 .func_149752_b(6.0F)
                 .func_149713_g(0)
                 .setRegistryName(BLOCK_ID)
                .func_149663_c(BLOCK_ID)
                .func_149647_a(CreativeTabs.field_78028_d)
                .setHarvestLevel("pickaxe", 1);
    }

    // --- Special Block-class stuff

    private static final LightningRodBlock blockInstance
        = new LightningRodBlock();
    /**
     * Declared after blockInstance because static fields initialise in order and the ItemBlock
     * needs the block already built; both use BLOCK_ID as their registry name.
     */
    private static final Item itemInstance
        = new ItemBlock(blockInstance)
                    .setRegistryName(BLOCK_ID).func_77664_n()
                .func_77655_b(BLOCK_ID)
                .func_77637_a(CreativeTabs.field_78028_d);
    
    /**
     * Replaces, on the shared instance, the sound type set in the constructor.
     */
    public static void setCustomSoundType(SoundType soundType) {
        blockInstance.func_149672_a(soundType);
    }

    @MethodsReturnNonnullByDefault
    public static LightningRodBlock getBlock() {
        return blockInstance;
    }

    @MethodsReturnNonnullByDefault
    public static Item getItem() {
        return itemInstance;
    }

    //----------------------------- Block stuff

    @Override
    @ParametersAreNonnullByDefault
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // A powered rod notifies its neighbours before it goes; the position is then dropped from
        // the chunk index before the base class runs.
        if (state.func_177229_b(POWERED)) {
            this.notifyNeighbors(
                world, pos,
                state.func_177229_b(field_176387_N)
            );
        }
        ChunkIndexManager.set(world, pos, false);
        super.func_180663_b(world, pos, state);
    }

    @Override
    @ParametersAreNonnullByDefault
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        // A powered state is written back as unpowered unless world.func_175691_a(pos, this)
        // holds; the position is then recorded in the chunk index so ActiveRodSeeker can find it.
        if (state.func_177229_b(POWERED) && !world.func_175691_a(pos, this)) {
            BlockUpdateListener.beforeSelfUpdate();
            world.func_175656_a(pos, state.func_177226_a(POWERED, false));
        }
        ChunkIndexManager.set(world, pos, true);
        super.func_176213_c(world, pos, state);
    }

    @SideOnly(Side.CLIENT)
    @ParametersAreNonnullByDefault
    public void func_180655_c(IBlockState state, World world, BlockPos blockPos, Random rand) {
        if (!world.func_72911_I()) {
            return;
        }
        // Continues when the draw is at or below func_82737_E() % 200. At remainder 0 the chance
        // is 1 in 200 and at 199 it is certain, so spark odds rise across each 200-value cycle.
        if (world.field_73012_v.nextInt(200) > world.func_82737_E() % 200) {
            return;
        }
        // Returns when y is more than one below the height from func_175725_q; y=70 passes with a
        // height of 71 but not 72.
        if (blockPos
            .func_177956_o() < world
            .func_175725_q(blockPos)
            .func_177956_o() - 1
        ) {
            return;
        }

        // TODO magic constants
        ParticleUtils.spawnParticlesAlongAxis(
            state
                .func_177229_b(field_176387_N)
                .func_176740_k(),
            world, blockPos,
            0.125,
            ElectricSparkParticle.enumValue,
            1, 2
        );
    }

    public void onLightningStrike(World worldIn, BlockPos pos, IBlockState blockState) {
        // POWERED is written first so that the notified neighbours and the scheduled update read
        // the powered state.
        BlockUpdateListener.beforeSelfUpdate();
        worldIn.func_175656_a(pos, blockState.func_177226_a(POWERED, true));
        this.notifyNeighbors(worldIn, pos, blockState.func_177229_b(field_176387_N));
        // The update is due after func_149738_a, which returns ACTIVATION_TICKS, and func_180650_b
        // then ends the pulse.
        worldIn.func_175684_a(pos, this, this.func_149738_a(worldIn));
        worldIn.func_175704_b(pos, pos);
        // The event data is the ordinal of the facing's axis: X is 0, Y is 1 and Z is 2.
        worldIn.func_175718_b(
            struckEventId,
            pos,
            blockState.func_177229_b(field_176387_N)
                .func_176740_k()
                .ordinal()
        );
    }

    /**
     * Two notify passes are made, one around the rod and one around the block at
     * facing.func_176734_d(), so blocks next to that one also see the change.
     */
    private void notifyNeighbors(World worldIn, BlockPos pos, EnumFacing facing) {
        worldIn.func_175685_c(pos, this, false);
        worldIn.func_175685_c(pos.func_177972_a(facing.func_176734_d()), this, false);
    }

    @ParametersAreNonnullByDefault
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // Returns early when field_72995_K is set; an unpowered rod has nothing to clear.
        if (worldIn.field_72995_K) { 
            return;
        }
        if (!state.func_177229_b(POWERED)) { 
            return;
        }

        BlockUpdateListener.beforeSelfUpdate();
        worldIn.func_175656_a(pos, state.func_177226_a(POWERED, false));
        worldIn.func_175704_b(pos, pos);
        this.notifyNeighbors(worldIn, pos, state.func_177229_b(field_176387_N));
    }

    @MethodsReturnNonnullByDefault
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176387_N, POWERED);
    }

    // BlockState-stuff...

    @ParametersAreNonnullByDefault
    @MethodsReturnNonnullByDefault
    public EnumPushReaction func_149656_h(IBlockState state) {
        return EnumPushReaction.NORMAL;
    }

    @ParametersAreNonnullByDefault
    public int func_149738_a(World worldIn) {
        return ACTIVATION_TICKS;
    }

    @ParametersAreNonnullByDefault
    @MethodsReturnNonnullByDefault
    public MapColor func_180659_g(IBlockState state, IBlockAccess world, BlockPos pos) {
        return MapColor.field_151676_q;
    }

    @ParametersAreNonnullByDefault
    public int func_180656_a(
        IBlockState blockState, IBlockAccess blockAccess, 
        BlockPos pos, EnumFacing side
    ) {
        // Weak output is 15 toward every side while powered.
        return blockState.func_177229_b(POWERED) ? 15 : 0;
    }

    @ParametersAreNonnullByDefault
    public int func_176211_b(
        IBlockState blockState, IBlockAccess blockAccess,
        BlockPos pos, EnumFacing side
    ) {
        // Strong output is 15 only for the side equal to the facing.
        return blockState.func_177229_b(POWERED) 
            && blockState.func_177229_b(field_176387_N) == side 
                ? 15 
                : 0;
    }

    @ParametersAreNonnullByDefault
    public boolean func_149744_f(IBlockState blockState) {
        return true;
    }

    @MethodsReturnNonnullByDefault
    public IBlockState func_176203_a(int meta) {
        // The low three bits hold the facing index and bit 8 holds the flag, so meta 9 gives index
        // 1, powered.
        return this.func_176223_P()
                   .func_177226_a(
                        field_176387_N, 
                        EnumFacing.func_82600_a(meta & 7))
                   .func_177226_a(POWERED, (meta & 8) > 0);
    }

    public int func_176201_c(IBlockState state) {
        // Inverse of func_176203_a: a powered state with facing index 1 gives 8 | 1 = 9, and
        // facing indices fit in the low three bits below the flag.
        int i = 0;
        i |= (state.func_177229_b(POWERED) ? 8 : 0);
        i |= state.func_177229_b(field_176387_N).func_176745_a();
        return i;
    }
}
