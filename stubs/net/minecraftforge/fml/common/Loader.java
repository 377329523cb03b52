// Stand-in for FML's loader: only which mod is running now.
package net.minecraftforge.fml.common;

public class Loader {
    /** The id of the mod whose code FML is running, or null outside any mod. */
    public static String activeModId;
}
