// Stand-in for the game's server world: its block update and strike position methods have the
// shapes WorldServerTransformer patches (check with javap -c -p).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.storage.ISaveHandler;

public class WorldServer extends World {
    /** While it thunders, each loaded chunk is struck on one tick in this many. */
    public int strikeChance = 100000;
    /** The local difficulty; a strike sets a skeleton-horse trap with a chance of one in a hundredth of it. */
    public double difficulty = 1.5;
    public final List<EntityLightningBolt> bolts = new ArrayList<>();
    public final List<BlockPos> skeletonTraps = new ArrayList<>();
    /** The step the game's profiler would name. */
    public String profilerSection;

    public WorldServer(WorldProvider provider, ISaveHandler saveHandler) {
        super(provider, saveHandler, false);
    }

    /** Advances time, then runs the block updates, the due scheduled updates and the bolts. */
    public void tick() {
        totalTime++;
        // The game runs the scheduled updates before these block updates.
        func_147456_g();
        runScheduledUpdates();
        for (EntityLightningBolt bolt : new ArrayList<>(bolts)) {
            bolt.func_70071_h_();
            if (bolt.dead)
                bolts.remove(bolt);
        }
    }

    protected void func_147456_g() {
        String section = "thunder";
        profilerSection = section;
        boolean thunder = func_72911_I();
        double chance = difficulty;
        for (ChunkPos chunkPos : new ArrayList<>(loadedChunks)) {
            int x = chunkPos.field_77276_a * 16;
            int z = chunkPos.field_77275_b * 16;
            if (thunder && field_73012_v.nextInt(strikeChance) == 0) {
                // The game takes the column from its own LCG, not this random.
                BlockPos strikePos = func_175736_a(new BlockPos(x + field_73012_v.nextInt(16), 0, z + field_73012_v.nextInt(16)));
                if (field_73012_v.nextDouble() < chance * 0.01D) {
                    skeletonTraps.add(strikePos);
                    bolts.add(new EntityLightningBolt(this, strikePos.func_177958_n(), strikePos.func_177956_o(), strikePos.func_177952_p(), true));
                } else {
                    bolts.add(new EntityLightningBolt(this, strikePos.func_177958_n(), strikePos.func_177956_o(), strikePos.func_177952_p(), false));
                }
            }
        }
    }

    /** The game prefers a living entity near the position; there are none here. */
    protected BlockPos func_175736_a(BlockPos pos) {
        BlockPos strikePos = func_175725_q(pos);
        return strikePos;
    }
}
