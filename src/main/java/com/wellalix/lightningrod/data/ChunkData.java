/*
 * Holds one chunk's index of marked block positions as sixteen SectionData objects, one per
 * 16-block slice of height, and converts it to and from an NBT compound keyed by section number.
 * set routes each position to its section. serialize rewrites only dirty sections into a compound
 * that is kept between calls, so untouched sections keep their earlier tags.
 */
package com.wellalix.lightningrod.data;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

public class ChunkData {
    public final ChunkPos chunkPos;

    private final SectionData[] sections;
    private NBTTagCompound backingNbt;

    private static final int sectionCount = 16;

    /**
     * Empty ChunkData for a specific ChunkPos
     * @param chunkPos chunk pos
     */
    public ChunkData(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
        sections = new SectionData[sectionCount];

        for (int j = 0; j < sectionCount; ++j)
        {
            sections[j] = new SectionData(chunkPos, j);
        }
    }

    public Stream<BlockPos> getAll() {
        return Arrays.stream(sections).flatMap(SectionData::getAll);
    }

    public void set(BlockPos blockPos, boolean value) {
        int y = blockPos.func_177956_o();
        if (y >= 256) return;
        // Each section covers 16 heights, so y = 70 goes to section 70 >> 4 = 4; heights of 256
        // and up are dropped.
        sections[y >> 4].set(blockPos, value);
    }

    public NBTTagCompound serialize() {
        if (backingNbt == null) {
            backingNbt = new NBTTagCompound();
        }

        //serialize each section individually, skipping non-dirty ones
        for(int j = 0; j < sectionCount; ++j) {
            SectionData s = sections[j];
            if (s.isDirty()) {
                // Keys are the decimal section number, "0" to "15", matching what deserialize
                // reads back.
                String key = Integer.toString(j);
                NBTBase nbtSection = s.serialize();
                if(nbtSection == null)
                {
                    //section has been cleared
                    backingNbt.func_82580_o(key);}
                else
                {
                    //section has something in it
                    backingNbt.func_74782_a(key, nbtSection);
                }
            }
        }

        return backingNbt;
    }

    public void deserialize(NBTBase nbt) {
        if (nbt instanceof NBTTagCompound) {
            // The given compound becomes the backing store, so later serialize calls update it in
            // place; any other tag type yields an empty index.
            backingNbt = (NBTTagCompound) nbt;
        } else {
            backingNbt = new NBTTagCompound();
        }

        //read data into sections from nbt
        for(int j = 0; j < sectionCount; ++j) {
            NBTBase nbtSection = backingNbt.func_74781_a(Integer.toString(j));
            sections[j].deserialize(nbtSection);
        }
    }

    public boolean isDirty() {
        return Arrays.stream(sections).anyMatch(SectionData::isDirty);
    }
}
