// Stand-in for the game's NBT stream reader/writer: uncompressed root compound only.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Loads only compound, short and long-array tags, unlike the game's reader.
 */
public class CompressedStreamTools {
    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        byte id = in.readByte();
        if (id != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return NBTTagCompound.readPayload(in);
    }

    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }
}
