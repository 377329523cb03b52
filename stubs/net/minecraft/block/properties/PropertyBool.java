// Stand-in for the game's true/false block state property.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

/**
 * Equal only to itself here; the game's compares by name.
 */
public class PropertyBool implements IProperty<Boolean> {
    private final String name;

    private PropertyBool(String name) {
        this.name = name;
    }

    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Collection<Boolean> getAllowedValues() {
        return Arrays.asList(false, true);
    }
}
