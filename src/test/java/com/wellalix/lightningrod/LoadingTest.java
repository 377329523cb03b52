/*
 * Checks how the mod is loaded. The manifest must name the coremod, and the coremod must return
 * the two transformer class names. A dedicated server must get the common init handler and no
 * client stitch handler, while a client gets both. The WorldServer transformer must stop with an
 * error when its target method is absent.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.data.ChunkIndexManager;
import com.wellalix.lightningrod.loaders.ClientFMLInitHandler;
import com.wellalix.lightningrod.loaders.CommonFMLInitHandler;
import com.wellalix.lightningrod.loaders.Mod;
import com.wellalix.lightningrod.patching.WorldServerTransformer;
import com.wellalix.lightningrod.world.ElectricSparkParticle;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import lrbp.example.Fml;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.AfterClass;
import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

import static org.junit.Assert.*;

public class LoadingTest {
    /**
     * The tests here restart the mod on the server side, so the client start is restored for any
     * test classes that run later.
     */
    @AfterClass
    public static void restoreClient() throws Exception {
        GameFixture.startClient();
    }

    @Test
    public void manifestNamesTheCoremodThatHandsOnBothTransformers() throws Exception {
        // The path is relative, so the test must run from the project root.
        Attributes manifest = new Manifest(new FileInputStream("src/main/resources/META-INF/MANIFEST.MF")).getMainAttributes();
        assertEquals("true", manifest.getValue("FMLCorePluginContainsFMLMod"));
        IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(manifest.getValue("FMLCorePlugin")).newInstance();
        assertEquals(Arrays.asList("com.wellalix.lightningrod.patching.WorldServerTransformer",
                "com.wellalix.lightningrod.patching.LightningBoltTransformer"), Arrays.asList(plugin.getASMTransformerClass()));
    }

    @Test
    public void eachSideGetsItsProxyAndHandlers() throws Exception {
        Object mod = Fml.start(Mod.class, Side.SERVER);
        assertEquals(CommonFMLInitHandler.class, Mod.initHandler.getClass());
        TextureMap atlas = new TextureMap("textures");
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(atlas));
        // An atlas with no sprites after the Pre event shows that no client stitch handler is
        // registered on the server side.
        assertTrue("no client handler on a dedicated server", atlas.sprites.isEmpty());

        // newServer stops the server through GameFixture.mod, so this must be the same instance
        // the lifecycle calls go to.
        GameFixture.mod = mod;
        WorldServer world = GameFixture.newServer(GameFixture.newFolder(), 0);
        assertNotNull("the lifecycle handler indexes loaded chunks", ChunkIndexManager.getChunk(world, new ChunkPos(0, 0)));
        Fml.serverStopped(mod);
        assertNull("server stop empties the index", ChunkIndexManager.getChunk(world, new ChunkPos(0, 0)));

        // Starting again on the client clears the bus, so the same atlas now receives the client
        // sprite.
        Fml.start(Mod.class, Side.CLIENT);
        assertEquals(ClientFMLInitHandler.class, Mod.initHandler.getClass());
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(atlas));
        assertTrue(atlas.sprites.containsKey(ElectricSparkParticle.textureName));
        assertEquals(ElectricSparkParticle.particleId, ElectricSparkParticle.enumValue.particleID);
    }

    @Test
    public void transformerStopsTheLoadWhenItsTargetMethodIsMissing() {
        // The generated class is named WorldServer but has no methods, so the transformer's search
        // for its target method fails.
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "net/minecraft/world/WorldServer", null, "java/lang/Object", null);
        writer.visitEnd();
        try {
            new WorldServerTransformer().transform("net.minecraft.world.WorldServer", "net.minecraft.world.WorldServer", writer.toByteArray());
            fail();
        } catch (RuntimeException e) {
            assertEquals("Could not find net.minecraft.world.WorldServer::adjustPosToNearbyEntity", e.getMessage());
        }
    }
}
