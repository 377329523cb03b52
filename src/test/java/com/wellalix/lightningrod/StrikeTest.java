/*
 * Runs server worlds through thunderstorm ticks and checks where bolts land and what they do to a
 * rod. Each test builds a fresh world with stormyServer and places rods with GameFixture.place. It
 * then reads one tick's bolts as block positions through strikesOfOneTick. The tests cover the
 * strike moving to func_177984_a of the nearest uncovered rod, the power the rod reports after a
 * strike, and skeleton traps.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.world.LightningRodBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Strikes through the patched WorldServer and EntityLightningBolt.
 */
public class StrikeTest {
    private static LightningRodBlock rod;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startClient();
        rod = LightningRodBlock.getBlock();
    }

    /** A server in a thunderstorm that strikes every loaded chunk on every tick. */
    private static WorldServer stormyServer() throws Exception {
        WorldServer world = GameFixture.newServer(GameFixture.newFolder(), 0);
        world.strikeChance = 1;
        world.raining = true;
        world.thundering = true;
        return world;
    }

    private static List<BlockPos> strikesOfOneTick(WorldServer world) {
        // Clearing first leaves only the bolts this tick creates, so bolts from earlier ticks do
        // not enter the count.
        world.bolts.clear();
        world.tick();
        List<BlockPos> strikes = new ArrayList<>();
        for (EntityLightningBolt bolt : world.bolts)
            strikes.add(new BlockPos(bolt.field_70165_t, bolt.field_70163_u, bolt.field_70161_v));
        return strikes;
    }

    @Test
    public void strikeGoesToTheNearestOpenRodWithin128Blocks() throws Exception {
        WorldServer world = stormyServer();
        // With chunk 1 loaded beside chunk 0, each tick gives two strikes, one per chunk, which
        // the size check below expects.
        world.loadChunk(1, 0);
        // Every column of chunk 0 is nearer A, every column of chunk 1 nearer B.
        BlockPos rodA = new BlockPos(8, 64, 8);
        BlockPos rodB = new BlockPos(23, 64, 8);
        BlockPos covered = new BlockPos(1, 64, 1);
        GameFixture.place(world, rodA, EnumFacing.UP);
        GameFixture.place(world, rodB, EnumFacing.UP);
        GameFixture.place(world, covered, EnumFacing.UP);
        // The iron block on top keeps the covered rod from drawing strikes, although it is nearer
        // than rod A for the columns around (1, 1).
        world.func_175656_a(covered.func_177984_a(), new Block(Material.field_151573_f).func_176223_P());
        for (int i = 0; i < 5; i++) {
            List<BlockPos> strikes = strikesOfOneTick(world);
            assertEquals(2, strikes.size());
            assertTrue(strikes.contains(rodA.func_177984_a()));
            assertTrue(strikes.contains(rodB.func_177984_a()));
        }

        WorldServer far = stormyServer();
        // Chunk 0 columns have x from 0 to 15, at least 137 blocks from the rod at x 152, so chunk
        // 0's strike finds no rod in range.
        far.loadChunk(9, 0);
        BlockPos farRod = new BlockPos(152, 64, 8);
        GameFixture.place(far, farRod, EnumFacing.UP);
        List<BlockPos> strikes = strikesOfOneTick(far);
        // remove drops the rod top's strike if present, leaving chunk 0's strike; its y of 0 shows
        // it kept the world's own position.
        strikes.remove(farRod.func_177984_a());
        assertEquals("the game's own position stands", 1, strikes.size());
        assertTrue(strikes.get(0).func_177958_n() < 16 && strikes.get(0).func_177956_o() == 0);
    }

    @Test
    public void boltOnARodPowersItAndTheScheduledUpdateSwitchesItOff() throws Exception {
        WorldServer world = stormyServer();
        BlockPos pos = new BlockPos(8, 64, 8);
        GameFixture.place(world, pos, EnumFacing.EAST);
        // Each play event at the rod is packed as id times 10 plus data, so id 3002 with data 1
        // would give 30021.
        List<Integer> events = new ArrayList<>();
        world.func_72954_a(new IWorldEventListener() {
            @Override
            public void func_180439_a(EntityPlayer player, int eventId, BlockPos at, int data) {
                if (at.equals(pos))
                    events.add(eventId * 10 + data);
            }
        });
        List<BlockPos> notified = new ArrayList<>();
        // x 6 is two blocks behind a rod at x 8 facing EAST; a notice from x 7 shows that the
        // block directly behind passed the rod's update on.
        BlockPos twoBehind = new BlockPos(6, 64, 8);
        world.func_175656_a(twoBehind, new Block(Material.field_151573_f) {
            @Override
            public void neighborChanged(IBlockState state, World w, BlockPos at, Block from, BlockPos fromPos) {
                notified.add(fromPos);
            }
        }.func_176223_P());

        assertEquals(pos.func_177984_a(), strikesOfOneTick(world).get(0));
        IBlockState state = world.func_180495_p(pos);
        assertEquals(15, rod.func_180656_a(state, world, pos, EnumFacing.UP));
        assertEquals(30020 + EnumFacing.Axis.X.ordinal(), (int) events.get(0));
        assertTrue("the block behind the rod passes the update on", notified.contains(new BlockPos(7, 64, 8)));

        // With thunder off no new bolt strikes the rod, so the next 20 ticks give its scheduled
        // update room to switch it off.
        world.thundering = false;
        for (int i = 0; i < 20; i++)
            world.tick();
        assertEquals(0, rod.func_180656_a(world.func_180495_p(pos), world, pos, EnumFacing.UP));
        assertTrue(world.bolts.isEmpty());
    }

    @Test
    public void strikeAboveARodSetsNoSkeletonTrap() throws Exception {
        WorldServer world = stormyServer();
        world.difficulty = 100;
        strikesOfOneTick(world);
        // The rodless strike must set a trap, so one trap is the baseline the rod strike is
        // compared against.
        assertEquals("without a rod the strike sets a trap", 1, world.skeletonTraps.size());

        BlockPos pos = new BlockPos(8, 64, 8);
        GameFixture.place(world, pos, EnumFacing.UP);
        assertEquals(pos.func_177984_a(), strikesOfOneTick(world).get(0));
        assertEquals(1, world.skeletonTraps.size());
        // A full bolt, not effect-only, so the missing trap comes from the rod and not from a
        // harmless bolt.
        assertFalse(world.bolts.get(0).effectOnly);
    }
}
