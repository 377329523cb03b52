package com.wellalix.lightningrod;

import com.wellalix.lightningrod.loaders.Mod;
import com.wellalix.lightningrod.world.LightningRodBlock;

import java.io.File;
import java.nio.file.Files;

import lrbp.example.Fml;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The game's part for the tests: the mod started as FML starts it on a client, and server worlds
 * started as the game starts them.
 */
public class GameFixture {
    /**
     * Kept so that newServer can send the stop event to it. LoadingTest swaps in its own
     * server-side instance.
     */
    public static Object mod;

    public static void startClient() throws Exception {
        mod = Fml.start(Mod.class, Side.CLIENT);
    }

    public static File newFolder() throws Exception {
        return Files.createTempDirectory("lrbp-test").toFile();
    }

    /** Stops the previous server, then starts one on the folder with chunk (0, 0) loaded. */
    public static WorldServer newServer(File folder, int dimension) throws Exception {
        // The previous server is stopped first so that its index is gone from memory. startClient
        // must have run, because a null mod throws here.
        Fml.serverStopped(mod);
        WorldServer world = new WorldServer(new WorldProvider(dimension), () -> folder);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        world.loadChunk(0, 0);
        return world;
    }

    /** Places a rod as a player clicking that face would. */
    public static IBlockState place(World world, BlockPos pos, EnumFacing facing) {
        // Clicks at the block centre, with meta 0 and no placer.
        IBlockState state = LightningRodBlock.getBlock().func_180642_a(world, pos, facing, 0.5F, 0.5F, 0.5F, 0, null);
        world.func_175656_a(pos, state);
        // Returns the state read back from the world, which can differ from the one just set.
        return world.func_180495_p(pos);
    }
}
