// Stand-in for the game's sound categories: a parameter type of the world listener only.
package net.minecraft.util;

public enum SoundCategory {
}
