// Stand-in for the game's save handler: gives the world's folder.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    File func_75765_b();
}
