package com.wellalix.lightningrod.loaders;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod entry named by the jar manifest's FMLCorePlugin. It hands the game the two class
 * transformers; the mod itself is found in the same jar (FMLCorePluginContainsFMLMod).
 */
public class FMLLoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        // The names are given as strings for the game to load. The test on the manifest checks
        // this exact list and order.
        return new String[]{
                "com.wellalix.lightningrod.patching.WorldServerTransformer",
                "com.wellalix.lightningrod.patching.LightningBoltTransformer"
        };
    }

    @Override
    public String getModContainerClass() {
        // The mod is found in the same jar, so there is no separate container.
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
