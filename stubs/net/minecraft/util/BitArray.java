// Stand-in for the game's packed array of n-bit entries over a long[].
package net.minecraft.util;

/**
 * Nothing here checks ranges: a value too wide is masked to the entry width, where the game's
 * BitArray validates the bit count, index and value and throws.
 */
public class BitArray {
    private final long[] data;
    private final int bitsPerEntry;
    private final long entryMask;

    public BitArray(int bitsPerEntry, int arraySize) {
        this.bitsPerEntry = bitsPerEntry;
        this.entryMask = (1L << bitsPerEntry) - 1;
        this.data = new long[(int) (((long) arraySize * bitsPerEntry + 63) / 64)];
    }

    public void func_188141_a(int index, int value) {
        long bitIndex = (long) index * bitsPerEntry;
        int word = (int) (bitIndex >> 6);
        int offset = (int) (bitIndex & 63);
        long bits = value & entryMask;
        data[word] = data[word] & ~(entryMask << offset) | bits << offset;
        if (offset + bitsPerEntry > 64) {
            int shift = 64 - offset;
            data[word + 1] = data[word + 1] & ~(entryMask >>> shift) | bits >>> shift;
        }
    }

    public int func_188142_a(int index) {
        long bitIndex = (long) index * bitsPerEntry;
        int word = (int) (bitIndex >> 6);
        int offset = (int) (bitIndex & 63);
        long bits = data[word] >>> offset;
        if (offset + bitsPerEntry > 64) {
            bits |= data[word + 1] << (64 - offset);
        }
        return (int) (bits & entryMask);
    }

    public long[] func_188143_a() {
        return data;
    }
}
