/*
 * Creates the copper block SoundType on first request, registering its five sound events with the
 * given registry, and returns the same cached instance afterward.
 */
package com.wellalix.lightningrod.world;

import net.minecraft.block.SoundType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class CopperSounds {
    private static SoundType soundType;

    public static SoundType getRegisteredSoundType(
        IForgeRegistry<SoundEvent> registry
    ) {
        // Only the first call registers; later calls ignore the registry argument, so the five
        // events are not registered a second time.
        if (soundType == null) {
            // Volume and pitch are both 1, and the events fill the break, step, place, hit and
            // fall slots in that order.
            soundType = new SoundType(
                1f, 1f,
                register(registry, "block.copper.break"),
                register(registry, "block.copper.step"),
                register(registry, "block.copper.place"),
                register(registry, "block.copper.hit"),
                register(registry, "block.copper.fall")
            );
        }
        return soundType;
    }

    private static SoundEvent register(
        IForgeRegistry<SoundEvent> registry,
        String name
    ) {
        ResourceLocation loc = new ResourceLocation("lrbp", name);
        // The registry name equals the sound id, for example lrbp:block.copper.step, so both
        // resolve to the same key.
        SoundEvent event = new SoundEvent(loc).setRegistryName(loc);
        registry.register(event);
        return event;
    }
}
