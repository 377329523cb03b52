/*
 * Tests the per-chunk rod index through a full save and reload. Rods are placed in several
 * sections of chunk (0, 0), written on unload, read back from the raw index folder, and reloaded
 * on a new server, where a bolt lands on one of them. A second test covers block changes that
 * bypass the mod: an outside change is re-indexed and loses its power, while a change the mod
 * marks as its own is left alone.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.data.ChunkIndexManager;
import com.wellalix.lightningrod.handlers.BlockUpdateListener;
import com.wellalix.lightningrod.world.LightningRodBlock;

import java.io.DataInputStream;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagLongArray;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.storage.RegionFileCache;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class IndexTest {
    /**
     * Every rod in the tests lies in this chunk, and indexed() reads only this chunk's entries.
     */
    private static final ChunkPos chunk = new ChunkPos(0, 0);

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startClient();
    }

    /**
     * Collects into a set, so positions are compared without regard to order.
     */
    private static Set<BlockPos> indexed(WorldServer world) {
        return ChunkIndexManager.getChunk(world, chunk).getAll().collect(Collectors.toSet());
    }

    @Test
    public void indexIsSavedInThreeSectionFormatsAndReadBackAfterARestart() throws Exception {
        File folder = GameFixture.newFolder();
        WorldServer world = GameFixture.newServer(folder, 0);
        // Section is y shifted right by 4: one rod at y 5 in section 0, 50 rods at y 16 to 19 in
        // section 1, and 130 rods at y 32 to 40 in section 2.
        Set<BlockPos> rods = new HashSet<>();
        rods.add(new BlockPos(1, 5, 1));
        for (int i = 0; i < 50; i++)
            rods.add(new BlockPos(i % 16, 16 + i / 16, 3));
        for (int i = 0; i < 130; i++)
            rods.add(new BlockPos(i % 16, 32 + i / 16, 7));
        for (BlockPos pos : rods)
            GameFixture.place(world, pos, EnumFacing.UP);
        // y 50 falls in section 3. This rod is saved once and then removed, so the final save must
        // drop that section.
        BlockPos removed = new BlockPos(2, 50, 2);
        GameFixture.place(world, removed, EnumFacing.UP);
        // The explicit save comes before the removal, so the unload that follows must write the
        // emptied section again.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        world.func_175656_a(removed, Blocks.AIR.func_176223_P());
        world.unloadChunk(0, 0);

        File index = new File(folder, "data/lightning_rod_index");
        NBTTagCompound saved;
        try (DataInputStream in = RegionFileCache.func_76549_c(index, 0, 0)) {
            saved = CompressedStreamTools.func_74794_a(in);
        }
        // With one rod, section 0 is stored as a short. Section 1's 50 rods take under 64 longs.
        // Section 2's 130 rods take exactly 64 longs, which is 4096 bits, as many as a 16 by 16 by
        // 16 section has blocks.
        assertTrue(saved.func_74781_a("0") instanceof NBTTagShort);
        assertTrue(((NBTTagLongArray) saved.func_74781_a("1")).field_193587_b.length < 64);
        assertEquals(64, ((NBTTagLongArray) saved.func_74781_a("2")).field_193587_b.length);
        assertNull("an emptied section loses its key", saved.func_74781_a("3"));

        // newServer signals a server stop first, so this set can only come from the files on disk.
        WorldServer restarted = GameFixture.newServer(folder, 0);
        assertEquals(rods, indexed(restarted));
        // With these settings a single tick is enough to produce a bolt, and the bolt must sit one
        // block above an indexed rod.
        restarted.strikeChance = 1;
        restarted.raining = true;
        restarted.thundering = true;
        restarted.tick();
        EntityLightningBolt bolt = restarted.bolts.get(0);
        assertTrue(rods.contains(new BlockPos(bolt.field_70165_t, bolt.field_70163_u - 1, bolt.field_70161_v)));

        // Dimension -1 keeps its index under DIM-1, and the Unload event alone is enough to write
        // the file.
        WorldServer nether = GameFixture.newServer(folder, -1);
        GameFixture.place(nether, new BlockPos(0, 10, 0), EnumFacing.UP);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(nether));
        assertTrue(new File(folder, "DIM-1/data/lightning_rod_index/c.0.0.dat").isFile());
    }

    @Test
    public void rodChangedInPlaceByAnotherPartyIsReplacedButItsOwnChangeIsNot() throws Exception {
        WorldServer world = GameFixture.newServer(GameFixture.newFolder(), 0);
        BlockPos pos = new BlockPos(4, 64, 4);
        IBlockState placed = GameFixture.place(world, pos, EnumFacing.UP);
        // Removes the rod from the index while leaving the block in place, so the next change
        // looks like one made by another party.
        ChunkIndexManager.set(world, pos, false);

        world.func_175656_a(pos, placed.func_177226_a(LightningRodBlock.POWERED, true));
        assertTrue("re-indexed", indexed(world).contains(pos));
        assertFalse("stale power switched off", world.func_180495_p(pos).func_177229_b(LightningRodBlock.POWERED));

        // Marks the next block change as the mod's own, so the powered state written on the next
        // line stays as it is.
        BlockUpdateListener.beforeSelfUpdate();
        world.func_175656_a(pos, placed.func_177226_a(LightningRodBlock.POWERED, true));
        assertTrue(world.func_180495_p(pos).func_177229_b(LightningRodBlock.POWERED));
    }
}
