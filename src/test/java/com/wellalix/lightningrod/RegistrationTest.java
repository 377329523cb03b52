/*
 * Checks what the mod registers. The rod block must have its properties, an ItemBlock and five
 * copper sound events. The fallback recipe must be added only when no ingotCopper ore exists. On
 * the client, the item model must be set and the glow sprite added only to the "textures" atlas.
 */
package com.wellalix.lightningrod;

import com.wellalix.lightningrod.world.LightningRodBlock;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class RegistrationTest {
    private static final ResourceLocation rodName = new ResourceLocation("lrbp:lightning_rod");

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startClient();
    }

    /**
     * The block in the registry must be the same instance that LightningRodBlock.getBlock returns,
     * so the later checks concern the live block.
     */
    @Test
    public void blockItemAndCopperSoundsAreRegistered() {
        Block block = ForgeRegistries.BLOCKS.getValue(rodName);
        assertSame(LightningRodBlock.getBlock(), block);
        assertEquals(3.0F, block.hardness, 0);
        assertEquals(6.0F, block.resistance, 0);
        assertEquals(0, block.lightOpacity);
        assertEquals("pickaxe", block.harvestTool);
        assertEquals(1, block.harvestLevel);
        assertSame(CreativeTabs.field_78028_d, block.creativeTab);
        assertSame(block, ((ItemBlock) ForgeRegistries.ITEMS.getValue(rodName)).block);

        // Each of the five sounds in the block's sound type must be the registered event named
        // lrbp:block.copper plus that sound's name.
        SoundType sounds = block.soundType;
        SoundEvent[] made = {sounds.breakSound, sounds.stepSound, sounds.placeSound, sounds.hitSound, sounds.fallSound};
        String[] names = {"break", "step", "place", "hit", "fall"};
        for (int i = 0; i < names.length; i++)
            assertSame(made[i], ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("lrbp:block.copper." + names[i])));
    }

    @Test
    public void fallbackRecipeOnlyWithoutCopper() {
        // A fresh registry shows exactly what the recipe handler adds on its own when the event is
        // posted again.
        IForgeRegistry<IRecipe> recipes = new IForgeRegistry<>();
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, recipes));
        ShapedOreRecipe recipe = (ShapedOreRecipe) recipes.getValue(new ResourceLocation("lrbp:lightning_rod_fallback"));
        // Each row reads D, I, D, so the recipe takes six D stacks and three ingotIron ingredients
        // and makes one rod.
        assertEquals(Arrays.asList("DID", "DID", "DID"), recipe.pattern);
        assertEquals("ingotIron", recipe.keys.get('I'));
        ItemStack dye = (ItemStack) recipe.keys.get('D');
        assertSame(Items.field_151100_aR, dye.item);
        assertEquals(14, dye.meta);
        assertSame(LightningRodBlock.getItem(), recipe.output.item);
        assertEquals(1, recipe.output.count);

        // Any stack registered as ingotCopper is enough to drop the fallback, here the same dye
        // item, so the check is only whether that ore name has an entry.
        OreDictionary.registerOre("ingotCopper", new ItemStack(Items.field_151100_aR));
        IForgeRegistry<IRecipe> withCopper = new IForgeRegistry<>();
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, withCopper));
        assertNull(withCopper.getValue(new ResourceLocation("lrbp:lightning_rod_fallback")));
    }

    @Test
    public void clientGetsTheItemModelAndTheGlowSpriteInTheBlockAtlasOnly() {
        // The item uses the block's name with the inventory variant, meta 0.
        assertEquals("lrbp:lightning_rod#inventory", ModelLoader.getModel(LightningRodBlock.getItem(), 0).toString());
        TextureMap blocks = new TextureMap("textures");
        TextureMap other = new TextureMap("textures/gui");
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(blocks));
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(other));
        // The glow sprite is the only one added to the "textures" atlas, and any other atlas name,
        // such as "textures/gui", gets none.
        assertEquals(1, blocks.sprites.size());
        assertTrue(blocks.sprites.containsKey("lrbp:particle/glow"));
        assertTrue(other.sprites.isEmpty());
    }
}
