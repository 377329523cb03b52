/*
 * Checks the client sparks. Event 3002, with an axis ordinal as its data, must spawn 10 to 19
 * short-lived glow sparks grouped on the rod's axis and moving only along it. The sparks must use
 * the sprite from the latest stitch. Random-display sparks must appear only during a thunderstorm,
 * on a rod with nothing above it.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.world.LightningRodBlock;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class SparkTest {
    private static final List<Particle> particles = Minecraft.func_71410_x().field_71452_i.particles;
    private final BlockPos pos = new BlockPos(8, 64, 8);
    private WorldServer server;
    private WorldClient client;

    @Before
    public void start() throws Exception {
        // Restarting before each test clears the bus and registers the handlers again, so each
        // test gets a fresh server and client world.
        GameFixture.startClient();
        server = GameFixture.newServer(GameFixture.newFolder(), 0);
        client = new WorldClient(server);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(client));
        particles.clear();
    }

    @Test
    public void struckEventGivesShortLivedSparksMovingAlongTheAxis() {
        GameFixture.place(server, pos, EnumFacing.NORTH);
        // The data is the Z ordinal, matching the NORTH rod, so the sparks should spread along z.
        server.func_175718_b(3002, pos, EnumFacing.Axis.Z.ordinal());
        assertTrue(particles.size() >= 10 && particles.size() <= 19);
        for (Particle spark : particles) {
            assertEquals(1, spark.func_70537_b());
            assertEquals("lrbp:particle/glow", spark.texture.iconName);
            assertTrue(spark.maxAge == 2 || spark.maxAge == 3);
            assertEquals(0.95F, spark.red, 0);
            assertEquals(1.0F, spark.blue, 0);
            double x = spark.posX;
            double y = spark.posY;
            double z = spark.posZ;
            // Across the axis, sparks stay within 0.125 of the block centre 8.5. Along z they may
            // be anywhere within half a block of it.
            assertTrue(Math.abs(x - 8.5) <= 0.125 && Math.abs(z - 8.5) <= 0.5);
            // One tick may move a spark only along z, and by no more than 0.25.
            spark.tick();
            assertEquals(x, spark.posX, 0);
            assertEquals(y, spark.posY, 0);
            assertTrue(Math.abs(spark.posZ - z) <= 0.25);
        }
        // Each spark's maxAge is 2 or 3, so three particle ticks must remove all of them.
        for (int i = 0; i < 3; i++)
            Minecraft.func_71410_x().field_71452_i.tick();
        assertTrue(particles.isEmpty());
    }

    @Test
    public void sparksTakeTheSpriteOfTheLatestStitch() {
        // This stitch comes after startClient's own, and the spark must take its sprite from this
        // later atlas.
        TextureMap atlas = new TextureMap("textures");
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(atlas));
        server.func_175718_b(3002, pos, EnumFacing.Axis.Y.ordinal());
        assertSame(atlas.sprites.get("lrbp:particle/glow"), particles.get(0).texture);
    }

    @Test
    public void randomDisplaySparksOnlyInAThunderstormOnARodUnderOpenSky() {
        IBlockState state = GameFixture.place(server, pos, EnumFacing.UP);
        server.totalTime = 199;
        // Weather is off here, so no spark may appear.
        LightningRodBlock.getBlock().func_180655_c(state, client, pos, client.field_73012_v);
        assertTrue("no thunder", particles.isEmpty());

        server.raining = true;
        server.thundering = true;
        LightningRodBlock.getBlock().func_180655_c(state, client, pos, client.field_73012_v);
        // With rain and thunder on and open sky above the rod, a single call gives one or two
        // sparks.
        assertTrue(particles.size() == 1 || particles.size() == 2);

        particles.clear();
        // A solid block placed on the block above the rod stops the sparks even while the storm is
        // still on.
        server.func_175656_a(pos.func_177984_a(), new Block(Material.field_151573_f).func_176223_P());
        LightningRodBlock.getBlock().func_180655_c(state, client, pos, client.field_73012_v);
        assertTrue("covered rod", particles.isEmpty());
    }
}
