// Stand-in for the game's NBT compound tag: only what the mod and its tests call.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps keys in insertion order and reads any nesting depth, where the game's compound hashes its
 * keys and refuses depth over 512.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    byte getId() {
        return 10;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            NBTBase tag = entry.getValue();
            out.writeByte(tag.getId());
            out.writeUTF(entry.getKey());
            tag.write(out);
        }
        out.writeByte(0);
    }

    static NBTTagCompound readPayload(DataInput in) throws IOException {
        NBTTagCompound compound = new NBTTagCompound();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            compound.tags.put(key, NBTBase.read(id, in));
        }
        return compound;
    }
}
