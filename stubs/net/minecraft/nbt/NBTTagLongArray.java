// Stand-in for the game's NBT long array tag: only what the mod and its tests call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLongArray extends NBTBase {
    // Public on purpose: the mod's access transformer opens this field.
    public long[] field_193587_b;

    public NBTTagLongArray(long[] data) {
        this.field_193587_b = data;
    }

    @Override
    byte getId() {
        return 12;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(field_193587_b.length);
        for (long value : field_193587_b) {
            out.writeLong(value);
        }
    }

    static NBTTagLongArray readPayload(DataInput in) throws IOException {
        long[] data = new long[in.readInt()];
        for (int i = 0; i < data.length; i++) {
            data[i] = in.readLong();
        }
        return new NBTTagLongArray(data);
    }
}
