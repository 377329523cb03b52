// Stand-in for the game's NBT short tag: only what the mod and its tests call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTBase {
    private final short value;

    public NBTTagShort(short value) {
        this.value = value;
    }

    public short func_150289_e() {
        return value;
    }

    @Override
    byte getId() {
        return 2;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeShort(value);
    }

    static NBTTagShort readPayload(DataInput in) throws IOException {
        return new NBTTagShort(in.readShort());
    }
}
