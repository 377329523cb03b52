package com.wellalix.lightningrod.handlers;

import com.wellalix.lightningrod.data.ChunkIndexManager;

import net.minecraft.world.World;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class LifecycleEventHandler {
    /**
     * Created on the first server world load and then shared by all server worlds, which
     * is safe because it keeps only static state.
     */
    private BlockUpdateListener blockUpdateListener;

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        World world = event.getWorld();
        // The chunk index is kept only for server worlds. Every handler below
        // applies the same guard.
        if (world.field_72995_K) return;
        ChunkIndexManager.loadChunk(world, event.getChunk().func_76632_l());
    }

    @SubscribeEvent
    public void onChunkUnload(ChunkEvent.Unload event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;
        ChunkIndexManager.unloadChunk(world, event.getChunk().func_76632_l());
    }

    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {
        World world = event.getWorld();
        if (world.field_72995_K) {
            // A new listener for each such world, since each one keeps its own world.
            world.func_72954_a(new EventPlayingListener(world));
        } else {
            if (blockUpdateListener == null)
                blockUpdateListener = new BlockUpdateListener();
            world.func_72954_a(blockUpdateListener);
        }
    }

    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;
        ChunkIndexManager.flush(world);
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;
        // Flushed on unload as well as on save, so index changes made since the last save are
        // written out.
        ChunkIndexManager.flush(world);
    }
}
