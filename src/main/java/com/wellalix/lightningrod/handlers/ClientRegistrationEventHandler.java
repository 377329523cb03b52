/*
 * Client-only Forge event subscriber, registered by ClientFMLInitHandler during pre-init. It binds
 * the rod item to its inventory model and adds the spark particle sprite whenever the main block
 * and item texture atlas is stitched.
 */
package com.wellalix.lightningrod.handlers;

import com.wellalix.lightningrod.world.ElectricSparkParticle;
import com.wellalix.lightningrod.world.LightningRodBlock;

import java.util.Objects;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SuppressWarnings({"unused", "ConstantConditions"})
@SideOnly(Side.CLIENT)
public class ClientRegistrationEventHandler {
    @SubscribeEvent
    public void onModelRegister(ModelRegistryEvent event) {
        Item rodItem = LightningRodBlock.getItem();
        // Throws NullPointerException at once if the item has no registry name yet, so the item
        // must be named before models are registered.
        ResourceLocation resourceLocation = Objects.requireNonNull(rodItem.getRegistryName());
        ModelResourceLocation modelResourceLocation = new ModelResourceLocation(resourceLocation, "inventory");
        // Only metadata 0 gets this model, and other damage values are left unmapped.
        ModelLoader.setCustomModelResourceLocation(rodItem, 0, modelResourceLocation);
    }

    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        TextureMap map = event.getMap();
        // The Pre event fires for every texture map being stitched. The base-path check limits
        // sprite registration to the "textures" atlas.
        if (map.getBasePath().equals("textures")) {
            ElectricSparkParticle.registerSprite(map);
        }
    }
}
