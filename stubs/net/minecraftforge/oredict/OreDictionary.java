// Stand-in for Forge's ore dictionary: item stacks kept under ore names.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    private static final Map<String, List<ItemStack>> ores = new HashMap<>();

    public static void registerOre(String name, ItemStack stack) {
        ores.computeIfAbsent(name, n -> new ArrayList<>()).add(stack);
    }

    /**
     * Returns the live list; Forge returns an unmodifiable view.
     */
    public static List<ItemStack> getOres(String name) {
        return ores.getOrDefault(name, new ArrayList<>());
    }
}
