// Stand-in for the game's world: block states by position (absent = air), loaded chunks,
// listeners, scheduled block updates, weather and time.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    public boolean raining;
    public boolean thundering;
    public long totalTime;

    /**
     * Block states by save folder and dimension, kept for the life of the process: a world started
     * again on the same folder, or a client world of it, finds the same blocks, as the game would
     * read them from the save.
     */
    private static final Map<String, Map<BlockPos, IBlockState>> savedBlocks = new HashMap<>();

    private final ISaveHandler saveHandler;
    private final Map<BlockPos, IBlockState> blocks;
    protected final Set<ChunkPos> loadedChunks = new LinkedHashSet<>();
    private final List<IWorldEventListener> listeners = new ArrayList<>();
    /** Client worlds that receive this world's play events, as the network would deliver them. */
    public final List<World> mirrors = new ArrayList<>();
    private final List<ScheduledUpdate> scheduledUpdates = new ArrayList<>();

    public World(WorldProvider provider, ISaveHandler saveHandler, boolean remote) {
        this.field_73011_w = provider;
        this.saveHandler = saveHandler;
        this.field_72995_K = remote;
        this.blocks = savedBlocks.computeIfAbsent(saveHandler.func_75765_b() + ":" + provider.getDimension(), k -> new HashMap<>());
    }

    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.func_176223_P();
    }

    /**
     * Stores the state. When the block changes, the old block's break and the new block's add run
     * first; then, when the state differs, every listener hears of it.
     */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        IBlockState oldState = func_180495_p(pos);
        if (oldState == state)
            return false;
        if (state.func_177230_c() == Blocks.AIR)
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        if (!field_72995_K && oldState.func_177230_c() != state.func_177230_c()) {
            oldState.func_177230_c().func_180663_b(this, pos, oldState);
            state.func_177230_c().func_176213_c(this, pos, state);
        }
        // Flag 3 in the game also updates the neighbours; this stub leaves them alone.
        for (IWorldEventListener listener : new ArrayList<>(listeners))
            listener.func_184376_a(this, pos, oldState, state, 3);
        return true;
    }

    public boolean func_175667_e(BlockPos pos) {
        // The game also gives false for y outside 0 to 255.
        return loadedChunks.contains(new ChunkPos(pos));
    }

    /** Loads the chunk and tells Forge, as the game's chunk provider does. */
    public void loadChunk(int x, int z) {
        loadedChunks.add(new ChunkPos(x, z));
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(this, x, z)));
    }

    public void unloadChunk(int x, int z) {
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(new Chunk(this, x, z)));
        loadedChunks.remove(new ChunkPos(x, z));
    }

    public Chunk func_175726_f(BlockPos pos) {
        return new Chunk(this, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    /** One above the highest block of the column, or 0 when it is all air. */
    public BlockPos func_175725_q(BlockPos pos) {
        for (int y = 255; y >= 0; y--) {
            BlockPos at = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (func_180495_p(at).func_177230_c() != Blocks.AIR)
                return at.func_177984_a();
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    public void func_175685_c(BlockPos pos, Block fromBlock, boolean updateObservers) {
        // The game goes west, east, down, up, north, south and heeds updateObservers; this stub
        // ignores it.
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos neighbor = pos.func_177972_a(facing);
            IBlockState state = func_180495_p(neighbor);
            state.func_177230_c().neighborChanged(state, this, neighbor, fromBlock, pos);
        }
    }

    public void func_175684_a(BlockPos pos, Block block, int delay) {
        if (!func_175691_a(pos, block))
            scheduledUpdates.add(new ScheduledUpdate(pos, block, totalTime + delay));
    }

    public boolean func_175691_a(BlockPos pos, Block block) {
        for (ScheduledUpdate update : scheduledUpdates) {
            if (update.pos.equals(pos) && update.block == block)
                return true;
        }
        return false;
    }

    /** Runs each due update whose block is still in place. */
    protected void runScheduledUpdates() {
        // Runs in add order; the game sorts by due time, then priority.
        for (ScheduledUpdate update : new ArrayList<>(scheduledUpdates)) {
            if (update.time > totalTime)
                continue;
            scheduledUpdates.remove(update);
            IBlockState state = func_180495_p(update.pos);
            if (state.func_177230_c() == update.block)
                update.block.func_180650_b(this, update.pos, state, field_73012_v);
        }
    }

    public void func_72954_a(IWorldEventListener listener) {
        listeners.add(listener);
    }

    public void func_175718_b(int eventId, BlockPos pos, int data) {
        for (IWorldEventListener listener : listeners)
            listener.func_180439_a(null, eventId, pos, data);
        for (World mirror : mirrors)
            mirror.func_175718_b(eventId, pos, data);
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
        for (IWorldEventListener listener : listeners)
            listener.func_147585_a(from.func_177958_n(), from.func_177956_o(), from.func_177952_p(),
                    to.func_177958_n(), to.func_177956_o(), to.func_177952_p());
    }

    /** Spawns nothing here: only a client world shows particles. */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed, int... args) {
    }

    public boolean func_72911_I() {
        // The game tests faded thunder strength above 0.9, so it lags these flags.
        return raining && thundering;
    }

    public long func_82737_E() {
        return totalTime;
    }

    private static class ScheduledUpdate {
        private final BlockPos pos;
        private final Block block;
        private final long time;

        private ScheduledUpdate(BlockPos pos, Block block, long time) {
            this.pos = pos;
            this.block = block;
            this.time = time;
        }
    }
}
