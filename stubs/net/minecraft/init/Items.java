// Stand-in for the game's item list: the dye item.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151100_aR = new Item();
}
