// Stand-in for the game's base NBT tag: only the three tag types the mod stores.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    abstract byte getId();

    abstract void write(DataOutput out) throws IOException;

    static NBTBase read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 10:
                return NBTTagCompound.readPayload(in);
            case 2:
                return NBTTagShort.readPayload(in);
            case 12:
                return NBTTagLongArray.readPayload(in);
            // Unlike the game, other tag types throw.
            default:
                throw new IOException("Unknown tag type " + id);
        }
    }
}
