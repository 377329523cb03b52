/*
 * Client proxy chosen by Mod's @SidedProxy, so it can safely refer to client-only classes. Each
 * hook runs the common work first through super and then adds the client part.
 */
package com.wellalix.lightningrod.loaders;

import com.wellalix.lightningrod.handlers.ClientRegistrationEventHandler;
import com.wellalix.lightningrod.world.ElectricSparkParticle;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
@SuppressWarnings("unused")
public class ClientFMLInitHandler extends CommonFMLInitHandler {
    public void onInit(FMLInitializationEvent event) {
        super.onInit(event);
        // Runs after the common init. The particle factory must exist before struck events play
        // sparks.
        ElectricSparkParticle.registerParticle();
    }

    public void onPreInit(FMLPreInitializationEvent event) {
        super.onPreInit(event);
        // Added after the common handlers, so model and texture events are handled as well on the
        // client.
        MinecraftForge.EVENT_BUS.register(new ClientRegistrationEventHandler());
    }
}
