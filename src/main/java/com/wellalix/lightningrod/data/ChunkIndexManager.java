/*
 * Tracks the block index for every dimension. Loaded chunks keep their ChunkData in plain maps,
 * and recently unloaded ones sit in an expiring per-dimension cache that reads index region files
 * on a miss. loadChunk moves a chunk's data from that cache, or from disk, into the loaded map;
 * set and getChunk work only on loaded chunks; unloadChunk saves dirty data and hands it back to
 * the cache. A dimension's storage directory must be registered, which loadChunk and flush do,
 * before the cache loader or saveChunk look it up. All state is static and shared.
 */
package com.wellalix.lightningrod.data;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.wellalix.lightningrod.utils.ExceptionHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.chunk.storage.RegionFileCache;

public class ChunkIndexManager {
    /**
     * Each dimension cache holds at most 4096 unloaded chunks and drops any not read or written
     * for 2 minutes; a whole dimension cache goes after 5 minutes unused.
     */
    private static final int maxCacheSize = 4096;
    private static final int chunkExpirationMinutes = 2;
    private static final int dimExpirationMinutes = 5;

    /**
     * Folder to store the metadata NBT files
     */
    private final static Map<Integer, File> worldDirLocations;

    /**
     * Chunks currently loaded into memory (for which load/unload events were received).
     * No eviction is performed here, so problems can arise when there's a memory leak
     */
    private final static Map<Integer, Map<ChunkPos, ChunkData>> topLevelLoadedChunks;

    /**
     * Base cache builder for the per-dimension cache
     */
    private static final CacheBuilder<Object, Object> perWorldCacheBuilder = CacheBuilder.newBuilder()
            .maximumSize(maxCacheSize)
            .expireAfterAccess(chunkExpirationMinutes, TimeUnit.MINUTES)
            .concurrencyLevel(1);

    /**
     * Top-level cache that stores a per-dimension cache for ChunkData. When accessing DimensionCache,
     * might return a value that expired a moment ago, however it's guaranteed to be recreated, so no NPEs.
     */
    private final static LoadingCache<Integer, LoadingCache<ChunkPos, ChunkData>> topLevelCache =
            CacheBuilder.newBuilder()
            .expireAfterAccess(dimExpirationMinutes, TimeUnit.MINUTES)
            .concurrencyLevel(1)
            .build(new CacheLoader<Integer, LoadingCache<ChunkPos, ChunkData>>() {
                // Each dimension gets its own cache whose loader is tied to that dimension number;
                // an expired dimension cache is rebuilt empty here, and since unloadChunk saves
                // before caching, only in-memory copies are lost.
                @Override
                @ParametersAreNonnullByDefault
                public LoadingCache<ChunkPos, ChunkData> load(Integer key) {
                    ChunkCacheLoader loader = new ChunkCacheLoader(key);
                    return perWorldCacheBuilder.build(loader);
                }
            });

    private static final String customRegionsDirectory = "data/lightning_rod_index";

    private static class ChunkCacheLoader extends CacheLoader<ChunkPos, ChunkData> {
        private final int dimension;

        private ChunkCacheLoader(int dimension) {
            this.dimension = dimension;
        }

        @Override
        @ParametersAreNonnullByDefault
        public ChunkData load(ChunkPos key) throws Exception {
            // The directory comes from registerDimensionDirectory, which loadChunk calls before
            // reaching this cache.
            File directory = worldDirLocations.get(dimension);
            ChunkData dataWrapper = new ChunkData(key);

            try (DataInputStream stream = RegionFileCache.func_76549_c(directory, key.field_77276_a, key.field_77275_b)) {
                // A null stream means nothing was stored for this chunk, so it starts with an
                // empty index.
                if(stream == null) {
                    return dataWrapper;
                }
                NBTTagCompound data = CompressedStreamTools.func_74794_a(stream);
                dataWrapper.deserialize(data);
            }

            return dataWrapper;
        }
    }

    public static void loadChunk(World world, ChunkPos chunkPos) {
        int dimension = world.field_73011_w.getDimension();
        topLevelLoadedChunks.computeIfAbsent(dimension, i -> new HashMap<>())
                .computeIfAbsent(chunkPos, pos -> {
                    // Registration must happen before the cache lookup, because a miss makes
                    // ChunkCacheLoader read the directory map.
                    registerDimensionDirectory(world);
                    try {
                        LoadingCache<ChunkPos, ChunkData> dimensionCache = topLevelCache.get(dimension);
                        ChunkData cached = dimensionCache.get(pos);
                        //evict chunk from non-loaded chunks cache when its loaded
                        dimensionCache.invalidate(pos);
                        return cached;
                    } catch (ExecutionException e) {
                        ExceptionHelper.throwWithReport(e, "ChunkIndexManager", "Chunk load",
                                "Dimension", dimension,
                                "ChunkPos", chunkPos);
                    }
                    // Reached only if throwWithReport returns; a null result leaves no entry in
                    // the loaded map, so a later load event tries again.
                    return null;
                });
    }

    public static void unloadChunk(World world, ChunkPos chunkPos) {
        int dimension = world.field_73011_w.getDimension();
        if(!topLevelLoadedChunks.containsKey(dimension)) return;
        // Removing first means a chunk's data lives in one place at a time, either the loaded map
        // or the cache.
        ChunkData unloadedChunk = topLevelLoadedChunks.get(dimension).remove(chunkPos);

        if(unloadedChunk == null) return;

        // Saving before caching keeps disk current, so cache expiry can drop the entry without
        // losing changes.
        saveChunk(dimension, unloadedChunk);
        try {
            //put chunk into non-loaded chunks cache
            topLevelCache.get(dimension).put(chunkPos, unloadedChunk);
        } catch (ExecutionException e) {
            ExceptionHelper.throwWithReport(e, "ChunkIndexManager", "Chunk unload",
                    "Dimension", dimension,
                    "ChunkPos", chunkPos);
        }
    }

    public static ChunkData getChunk(World world, ChunkPos chunkPos) {
        int dimension = world.field_73011_w.getDimension();
        Map<ChunkPos, ChunkData> worldChunks = topLevelLoadedChunks.get(dimension);
        // Null means the dimension or the chunk isn't loaded; the unloaded-chunk cache is not
        // consulted.
        return worldChunks == null ? null : worldChunks.get(chunkPos);
    }

    public static void set(World world, BlockPos blockPos, boolean value) {
        ChunkPos chunkPos = new ChunkPos(blockPos);
        ChunkData chunkData = getChunk(world, chunkPos);

        // Updates are accepted only for loaded chunks, so loadChunk must have run for this chunk;
        // otherwise a report is raised with the dimension, chunk, block and value.
        if(chunkData != null) {
            chunkData.set(blockPos, value);
        } else {
            ExceptionHelper.throwWithReport(new NullPointerException("chunkData"),
                    "ChunkIndexManager", "Updating index",
                    "Dimension", world.field_73011_w.getDimension(),
                    "ChunkPos", chunkPos,
                    "BlockPos", blockPos,
                    "State", value
            );
        }
    }

    //save all loaded chunks in world.
    public static void flush(World world) {
        // Registering ensures saveChunk finds a directory; loaded chunks stay loaded and only
        // dirty ones are written.
        int dimension = registerDimensionDirectory(world);
        Map<ChunkPos, ChunkData> dimChunks = topLevelLoadedChunks.get(dimension);

        if(dimChunks != null)
            for(ChunkData chunk: dimChunks.values()) {
                saveChunk(dimension, chunk);
            }
    }

    //clear everything.
    public static void clear() {
        // Nothing is saved here, so changes in loaded chunks are discarded unless flushed
        // beforehand; cleanUp runs the caches' pending removal work right away.
        for(LoadingCache<ChunkPos, ChunkData> cache: topLevelCache.asMap().values()) {
            cache.invalidateAll();
            cache.cleanUp();
        }
        topLevelCache.invalidateAll();
        topLevelCache.cleanUp();
        topLevelLoadedChunks.clear();
        worldDirLocations.clear();
    }

    private static void saveChunk(int dimension, ChunkData data) {
        //saving isn't needed
        if(!data.isDirty()) return;

        // serialize clears each written section's dirty flag, so an unchanged chunk is skipped on
        // the next save; any failure, including stream errors, goes to throwWithReport.
        try (DataOutputStream stream = RegionFileCache.func_76552_d(worldDirLocations.get(dimension), data.chunkPos.field_77276_a, data.chunkPos.field_77275_b)) {
           CompressedStreamTools.func_74800_a(data.serialize(), stream);
        } catch(Throwable e) {
            ExceptionHelper.throwWithReport(e,"ChunkIndexManager", "Chunk save",
                    "Dimension", dimension,
                    "ChunkPos", data.chunkPos);
        }
    }

    private static int registerDimensionDirectory(World world) {
        WorldProvider provider = world.field_73011_w;
        int dimension = provider.getDimension();

        // Computed once per dimension: the index goes under the world save folder, inside the
        // dimension's own save folder when it has one, so a folder DIM1 gives
        // <save>/DIM1/data/lightning_rod_index.
        worldDirLocations.computeIfAbsent(dimension, i -> {
            File saveDir = world.func_72860_G().func_75765_b();

            String dimensionDir = provider.getSaveFolder();
            String path;

            if(dimensionDir == null) {
                path = Paths.get(saveDir.getAbsolutePath(), customRegionsDirectory).toString();
            } else {
                path = Paths.get(saveDir.getAbsolutePath(), dimensionDir, customRegionsDirectory).toString();
            }

            File resultDir = new File(path);
            resultDir.mkdirs();
            return resultDir;
        });

        return dimension;
    }

    static
    {
        worldDirLocations = new HashMap<>();
        topLevelLoadedChunks = new HashMap<>();
    }
}
