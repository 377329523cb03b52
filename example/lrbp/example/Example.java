/*
 * Runs the mod end to end on a client with a server world: the mod starts through Fml, two upward
 * rods are placed in chunk (0, 0), a storm is ticked until a bolt lands, and the open rod's state
 * is then printed for ten ticks. It then saves and unloads the world, signals a server stop, and
 * starts a new server on the same folder to show the index is read back. The helpers below set up
 * the storm world, place rods, wait for a bolt and read its block position.
 */
package lrbp.example;

import com.wellalix.lightningrod.loaders.Mod;
import com.wellalix.lightningrod.world.LightningRodBlock;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Plays the game's part on the stand-in host: a client with its integrated server, a thunderstorm
 * over two rods, and a restart of the server on the same save.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The returned mod object is kept because Fml.serverStopped needs it later to reach the
        // mod's lifecycle handler.
        Object mod = Fml.start(Mod.class, Side.CLIENT);
        LightningRodBlock rod = LightningRodBlock.getBlock();
        System.out.println("Registered block: " + ForgeRegistries.BLOCKS.getValue(new ResourceLocation("lrbp:lightning_rod")).getRegistryName());

        // The temporary folder is the save directory for both servers, so the second server reads
        // what the first one wrote.
        File folder = Files.createTempDirectory("lrbp-world").toFile();
        WorldServer server = startServer(folder);
        // The client world wraps the server and gets its own Load event, which lets the
        // client-side particle manager collect sparks.
        WorldClient client = new WorldClient(server);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(client));

        BlockPos openRod = new BlockPos(8, 64, 8);
        BlockPos coveredRod = new BlockPos(3, 64, 8);
        place(server, openRod);
        place(server, coveredRod);
        // Puts a plain block on the space above the covered rod, so the two rods differ only in
        // whether they see open sky.
        server.func_175656_a(coveredRod.func_177984_a(), new Block(Material.field_151573_f).func_176223_P());
        System.out.println("Rods placed at " + openRod + " (open sky) and " + coveredRod + " (a block above it)");

        // Both rods lie in chunk (0, 0), since x 3 and x 8 with z 8 all fall between 0 and 15.
        EntityLightningBolt bolt = strike(server);
        System.out.println("Strike landed at " + boltPos(bolt));
        System.out.println("Sparks on the client: " + Minecraft.func_71410_x().field_71452_i.particles.size());
        // Thunder is switched off so no new bolt lands while the next ten ticks show how the open
        // rod's meta and power change after the strike.
        server.thundering = false;
        for (int tick = 1; tick <= 10; tick++) {
            server.tick();
            Minecraft.func_71410_x().field_71452_i.tick();
            IBlockState state = server.func_180495_p(openRod);
            System.out.println("Tick " + tick + ": rod meta " + rod.func_176201_c(state)
                    + ", power " + rod.func_180656_a(state, server, openRod, EnumFacing.UP));
        }

        // Runs the shutdown in the game's order: save event, chunk unload, world unload, then the
        // server-stopped lifecycle call. The printed path is where the index folder lives.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(server));
        server.unloadChunk(0, 0);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(server));
        Fml.serverStopped(mod);
        System.out.println("Server stopped; index saved under " + new File(folder, "data/lightning_rod_index"));

        // The new server gets the same storm settings, and the final print compares the bolt's
        // block with the block above the open rod.
        WorldServer restarted = startServer(folder);
        bolt = strike(restarted);
        System.out.println("After a restart on the same save the strike landed at " + boltPos(bolt)
                + "; the open rod is found: " + boltPos(bolt).equals(openRod.func_177984_a()));
    }

    /** A server world on the folder, loaded with its one chunk and struck now and then in a storm. */
    private static WorldServer startServer(File folder) {
        // The lambda supplies the save folder, so each world started on the same folder shares one
        // index.
        WorldServer world = new WorldServer(new WorldProvider(0), () -> folder);
        // strike() keeps ticking until a bolt exists, so this value only changes how many ticks
        // that takes.
        world.strikeChance = 20;
        world.raining = true;
        world.thundering = true;
        // The Load event comes before chunk (0, 0) is loaded, which is the same order
        // GameFixture.newServer uses.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        world.loadChunk(0, 0);
        return world;
    }

    private static void place(WorldServer world, BlockPos pos) {
        // Facing UP makes the rod point out of the top face, and the hit coordinates and meta are
        // fixed values.
        world.func_175656_a(pos, LightningRodBlock.getBlock().func_180642_a(world, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F, 0, null));
    }

    private static EntityLightningBolt strike(WorldServer world) {
        // The loop has no tick limit, so callers must pass a world with rain and thunder on, as
        // startServer sets up.
        while (world.bolts.isEmpty())
            world.tick();
        // Only the first bolt is returned, even if several exist.
        return world.bolts.get(0);
    }

    private static BlockPos boltPos(EntityLightningBolt bolt) {
        // The BlockPos constructor floors the double coordinates. For example, a bolt at 8.5,
        // 65.0, 8.5 maps to (8, 65, 8).
        return new BlockPos(bolt.field_70165_t, bolt.field_70163_u, bolt.field_70161_v);
    }
}
