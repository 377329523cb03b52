// Stand-in for the game's item stack: an item, a count and a meta value.
package net.minecraft.item;

public class ItemStack {
    public final Item item;
    public final int count;
    public final int meta;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }
}
