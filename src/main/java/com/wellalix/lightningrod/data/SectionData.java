package com.wellalix.lightningrod.data;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagLongArray;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.util.BitArray;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

public class SectionData {
    /**
     * Index set of 12-bit packed positions. It stays null until the first set call.
     */
    private Set<Short> indexSet;

    /**
     * Chunk section Y value
     */
    private final int sectionIndex;

    /**
     * Chunk this section belongs to
     */
    private final ChunkPos chunkPos;
    private boolean dirty;

    private static final int indexBitLength = 12;
    private static final int bitSetLength = 4096;
    private static final int bitSetThreshold = 120; //serialize to a BitSet if there are at least this many entries

    public SectionData(ChunkPos chunkPos, int sectionIndex) {
        this.chunkPos = chunkPos;
        this.sectionIndex = sectionIndex;
    }

    private void initSet() {
        if(indexSet == null) {
            indexSet = new HashSet<>();
        }
    }

    public void set(BlockPos blockPos, boolean value) {
        short index = indexOf(blockPos);
        initSet();

        if(value) {
            // Only an actual change marks the section dirty, so setting a value that is already
            // present costs no save.
            dirty |= indexSet.add(index);
        } else {
            dirty |= indexSet.remove(index);
        }
    }

    private static short indexOf(BlockPos blockPos)
    {
        return indexOf(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p());
    }

    /***
     * Returns all positions in this chunk section
     * @return Stream of BlockPos
     */
    public Stream<BlockPos> getAll() {
        if(indexSet == null) return Stream.empty();
        return indexSet.stream().map(this::toBlockPos);
    }

    /**
     * Converts block coordinates to a Lightning Rod block index within the section
     * @return Index
     */
    private static short indexOf(int x, int y, int z)
    {
        // Packs local coordinates as yyyy zzzz xxxx. For example, x=3, y=17, z=5 gives
        // (1<<8)|(5<<4)|3 = 339.
        return (short) ((y & 0xf) << 8 | (z & 0xf) << 4 | (x & 0xf));
    }

    private BlockPos toBlockPos(Short index)
    {
        return new BlockPos(
                (index & 0x00F) + chunkPos.field_77276_a * 0x10,
                (index >> 8 & 0xf) + sectionIndex * 0x10,
                (index >> 4 & 0xf) + chunkPos.field_77275_b * 0x10);
    }

    //serialize data to nbt. returns null if no data is present
    public NBTBase serialize() {
        // The flag is cleared here, so callers must persist the result. There are three shapes:
        // null when empty, a short for a single entry, or a long array.
        dirty = false;

        if(indexSet == null || indexSet.isEmpty()) {
            return null;
        } else if(indexSet.size() == 1) {
            return new NBTTagShort(indexSet.iterator().next());
        } else {
            long[] dataSerialized = getIndexSetAsLongArray();
            return new NBTTagLongArray(dataSerialized);
        }
    }

    public void deserialize(NBTBase nbt) {
        dirty = false;
        // The existing set is cleared instead of replaced, so a section reloaded with no data ends
        // up empty.
        if(indexSet != null) indexSet.clear();
        if(nbt == null) return;

        initSet();

        if(nbt instanceof NBTTagShort) {
            indexSet.add(((NBTTagShort) nbt).func_150289_e());
        } else if(nbt instanceof NBTTagLongArray) {
            long[] dataSerialized = ((NBTTagLongArray) nbt).field_193587_b;
            populateIndexSetFromLongArray(dataSerialized);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    private long[] getIndexSetAsLongArray() {
        int length = indexSet.size();

        if(length < bitSetThreshold) {
            //write indices as words of bitLength length
            //we will allocate enough words to fit multiple of (Long.SIZE/indexBitLength) entries
            int lengthInLongs = (length * indexBitLength + (Long.SIZE - 1)) / Long.SIZE;
            int maxPossibleLength = lengthInLongs * Long.SIZE / indexBitLength;
            // When the entries fill every slot exactly, no marker fits, and the reader stops at
            // the end of the array instead.
            boolean shouldMarkEndWithDuplicate = length < maxPossibleLength;

            BitArray arr = new BitArray(indexBitLength, maxPossibleLength);
            int i = 0;
            for(short value: indexSet) {
                arr.func_188141_a(i++, value);
                //repeat the last value to mark the end of the data
                if (shouldMarkEndWithDuplicate && i == length) {
                    arr.func_188141_a(i, value);
                }
            }

            return arr.func_188143_a();
        } else {
            //use BitSet
            //one bit per block in the section
            BitSet bits = new BitSet(bitSetLength);
            for(short value: indexSet) {
                bits.set(value, true);
            }

            //keep the full length so the reader recognizes the BitSet format
            return Arrays.copyOf(bits.toLongArray(), bitSetLength / Long.SIZE);
        }
    }

    private void populateIndexSetFromLongArray(long[] data) {
        //BitArray
        if(data.length * Long.SIZE < bitSetLength) {
            int maxPossibleLength = data.length * Long.SIZE / indexBitLength;
            BitArray bitArray = new BitArray(indexBitLength, maxPossibleLength);
            System.arraycopy(data, 0, bitArray.func_188143_a(), 0, data.length);

            for (int j = 0; j < maxPossibleLength; j++) {
                //a duplicate marks the end of the data
                if(!indexSet.add((short) bitArray.func_188142_a(j))) return;
            }
        } else {
            BitSet.valueOf(data).stream().forEach(i -> indexSet.add((short) i));
        }
    }
}
