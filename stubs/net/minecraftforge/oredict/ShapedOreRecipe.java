// Stand-in for Forge's shaped ore recipe: keeps its group, output, pattern and keys.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    public final ResourceLocation group;
    public final ItemStack output;
    public final List<String> pattern = new ArrayList<>();
    /** Each key character with its ingredient: an ore name or an item stack. */
    public final Map<Character, Object> keys = new HashMap<>();

    /** The recipe is its pattern rows, then pairs of a key character and its ingredient. */
    public ShapedOreRecipe(ResourceLocation group, ItemStack output, Object... recipe) {
        this.group = group;
        this.output = output;
        int i = 0;
        // Unlike Forge, no mirrored flag or String[] pattern is parsed.
        while (recipe[i] instanceof String)
            pattern.add((String) recipe[i++]);
        for (; i < recipe.length; i += 2)
            keys.put((Character) recipe[i], recipe[i + 1]);
    }
}
