/*
 * Forge registry-event subscriber for content shared by both sides. It adds the rod block and its
 * item from LightningRodBlock's getters and gives the rod the copper sound type taken from the
 * sound registry. It adds an orange-dye and iron recipe only when no item is listed under the
 * ingotCopper ore name.
 */
package com.wellalix.lightningrod.handlers;

import com.wellalix.lightningrod.loaders.Mod;
import com.wellalix.lightningrod.world.CopperSounds;
import com.wellalix.lightningrod.world.LightningRodBlock;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

@SuppressWarnings("unused")
public class CommonRegistrationEventHandler {
    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {
        // Registers the same block instance that BlockUpdateListener compares against.
        event.getRegistry().register(LightningRodBlock.getBlock());
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(LightningRodBlock.getItem());
    }

    @SubscribeEvent
    public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        // Get the copper sound type from the sound registry.
        SoundType copperSoundType = CopperSounds.getRegisteredSoundType(event.getRegistry());
        // Set the custom sound type to the rod block.
        LightningRodBlock.setCustomSoundType(copperSoundType);
    }

    @SubscribeEvent
    public void onRegisterRecipes(RegistryEvent.Register<IRecipe> event) {
        // Only sees ore entries that were added before this event runs.
        if (!OreDictionary.getOres("ingotCopper").isEmpty()) {
            // Copper ingot is registered under its ore name, so the fallback recipe isn't needed.
            return;
        }

        // Used both as the recipe group and as its registry name.
        ResourceLocation fallbackRecipeName = new ResourceLocation(Mod.ID, "lightning_rod_fallback");
        // Dye damage 14 is orange dye
        ItemStack orangeDye = new ItemStack(Items.field_151100_aR, 1, 14);
        ItemStack rod = new ItemStack(LightningRodBlock.getItem());
        // Each of the three rows is dye, iron, dye, so a column of 3 iron ingots flanked by 6
        // orange dye makes one rod. "ingotIron" is an ore name, so any item registered under it
        // fits.
        Object[] recipeDefinition = {"DID", "DID", "DID", 'I', "ingotIron", 'D', orangeDye};
        // The ShapedOreRecipe constructor takes a group, the output, then the pattern followed by
        // its key pairs.
        IRecipe recipe = new ShapedOreRecipe(fallbackRecipeName, rod, recipeDefinition).setRegistryName(fallbackRecipeName);
        event.getRegistry().register(recipe);
    }
}
