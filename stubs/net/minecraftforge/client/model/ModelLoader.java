// Stand-in for Forge's model loader: remembers each item's model per meta.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/**
 * Forge has no getModel; here it returns what setCustomModelResourceLocation stored, or null.
 */
public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> models = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        models.computeIfAbsent(item, i -> new HashMap<>()).put(meta, model);
    }

    public static ModelResourceLocation getModel(Item item, int meta) {
        return models.getOrDefault(item, new HashMap<>()).get(meta);
    }
}
