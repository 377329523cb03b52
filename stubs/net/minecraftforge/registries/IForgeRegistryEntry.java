// Stand-in for Forge's registry entry: a thing with a registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    ResourceLocation getRegistryName();

    abstract class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        /** A name without a domain takes the domain of the mod that is running, as FML does. */
        @SuppressWarnings("unchecked")
        public final V setRegistryName(String name) {
            String domain = Loader.activeModId != null ? Loader.activeModId : "minecraft";
            return setRegistryName(name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(domain, name));
        }

        @SuppressWarnings("unchecked")
        public final V setRegistryName(ResourceLocation name) {
            // Overwrites a name already set, where Forge throws.
            registryName = name;
            return (V) this;
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
