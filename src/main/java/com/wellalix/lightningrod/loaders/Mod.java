/*
 * Forge mod entry point. FML builds it from the annotation, fills initHandler with the proxy for
 * the current side, and calls its lifecycle methods. preInit stores the logger and delegates, init
 * delegates, and serverStop empties the chunk index. The logger is assigned only in preInit, so
 * the later methods depend on preInit having run first.
 */
package com.wellalix.lightningrod.loaders;

import com.wellalix.lightningrod.data.ChunkIndexManager;

import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

import org.apache.logging.log4j.Logger;

@net.minecraftforge.fml.common.Mod(
        modid = Mod.ID,
        name = Mod.NAME,
        version = Mod.VERSION
)

public class Mod {
    /**
     * The mod id, also used as the namespace for this mod's resource names, such as the fallback
     * recipe.
     */
    public static final String ID = "lrbp";
    public static final String NAME = "Lightning Rod Backport";
    public static final String VERSION = "0.1";

    private static Logger logger;

    /**
     * FML creates the class named for the running side by name. Both names must point to a
     * CommonFMLInitHandler or a subclass of it.
     */
    @SidedProxy(
            modId = Mod.ID,
            clientSide = "com.wellalix.lightningrod.loaders.ClientFMLInitHandler",
            serverSide = "com.wellalix.lightningrod.loaders.CommonFMLInitHandler"
    )
    @SuppressWarnings("unused")
    public static CommonFMLInitHandler initHandler;

    @SuppressWarnings("unused")
    @net.minecraftforge.fml.common.Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
        logger.debug("LRBP: pre-init");
        initHandler.onPreInit(event);
    }

    @SuppressWarnings("unused")
    @net.minecraftforge.fml.common.Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        logger.debug("LRBP: init");
        initHandler.onInit(event);
    }

    @SuppressWarnings("unused")
    @net.minecraftforge.fml.common.Mod.EventHandler
    public void serverStop(FMLServerStoppedEvent event) {
        logger.trace("LRBP: server stop");
        // Drops all static chunk index state, so a server started later in the same process begins
        // empty.
        ChunkIndexManager.clear();
    }
}
