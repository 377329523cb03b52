// Stand-in for the game's facing block state property, over all six faces.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.EnumFacing;

public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;

    public PropertyDirection(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Collection<EnumFacing> getAllowedValues() {
        return Arrays.asList(EnumFacing.values());
    }
}
