// Stand-in for the game's maths helper: only the two random ranges the mod calls.
package net.minecraft.util.math;

import java.util.Random;

public class MathHelper {
    /** A whole number from min to max, both included. */
    public static int func_76136_a(Random random, int min, int max) {
        return min >= max ? min : min + random.nextInt(max - min + 1);
    }

    /** A number from min up to max. */
    public static double func_82716_a(Random random, double min, double max) {
        return min >= max ? min : min + random.nextDouble() * (max - min);
    }
}
