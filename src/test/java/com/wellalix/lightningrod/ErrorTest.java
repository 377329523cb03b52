/*
 * Checks that failures while indexing a rod, loading a chunk's index or saving it are raised as
 * ReportedException. The message must name the section that failed and the dimension and positions
 * involved.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.data.ChunkIndexManager;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ReportedException;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ErrorTest {
    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startClient();
    }

    /**
     * If the action throws nothing, fail() stops the test. Any exception other than
     * ReportedException passes through uncaught, and every detail must appear in the message.
     */
    private static void assertReport(Runnable action, String... details) {
        try {
            action.run();
            fail();
        } catch (ReportedException e) {
            for (String detail : details)
                assertTrue(e.getMessage(), e.getMessage().contains(detail));
        }
    }

    @Test
    public void indexingLoadingOrSavingFailuresRaiseCrashReports() throws Exception {
        File folder = GameFixture.newFolder();
        WorldServer world = GameFixture.newServer(folder, 0);
        // Block 80 shifted right by 4 gives 5, so this is chunk [5, 5], which newServer does not
        // load; only chunk (0, 0) is loaded.
        assertReport(() -> GameFixture.place(world, new BlockPos(80, 64, 80), EnumFacing.UP),
                "-- Updating index --", "Dimension: 0", "ChunkPos: [5, 5]", "BlockPos: BlockPos{x=80, y=64, z=80}");

        File index = new File(folder, "data/lightning_rod_index");
        // Writes text that is not an index into the file for chunk (1, 0), so loading that chunk
        // must raise the load report.
        Files.write(new File(index, "c.1.0.dat").toPath(), "not an index".getBytes());
        assertReport(() -> ChunkIndexManager.loadChunk(world, new ChunkPos(1, 0)), "-- Chunk load --", "ChunkPos: [1, 0]");

        // Gives chunk (0, 0) a rod before it is unloaded.
        GameFixture.place(world, new BlockPos(1, 64, 1), EnumFacing.UP);
        // A directory sits where chunk (0, 0)'s index file would be written, so the save done on
        // unload fails.
        assertTrue(new File(index, "c.0.0.dat").mkdir());
        assertReport(() -> world.unloadChunk(0, 0), "-- Chunk save --", "ChunkPos: [0, 0]");
    }
}
