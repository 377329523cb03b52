/*
 * Proxy used on the dedicated server and as the base of the client proxy. Pre-init puts the
 * registration and lifecycle subscribers on the Forge event bus, and init does no common work.
 */
package com.wellalix.lightningrod.loaders;

import com.wellalix.lightningrod.handlers.CommonRegistrationEventHandler;
import com.wellalix.lightningrod.handlers.LifecycleEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonFMLInitHandler {
    public void onPreInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new CommonRegistrationEventHandler());
        MinecraftForge.EVENT_BUS.register(new LifecycleEventHandler());
    }
    /**
     * Empty. ClientFMLInitHandler calls it through super before registering the particle.
     */
    public void onInit(FMLInitializationEvent event) {
    }
}
