// Stand-in for the game's region file cache: one plain file per chunk, c.<x>.<z>.dat in the given directory.
package net.minecraft.world.chunk.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stores chunk bytes raw, where the game deflates each chunk inside a shared region file.
 */
public class RegionFileCache {
    public static DataInputStream func_76549_c(File dir, int chunkX, int chunkZ) throws IOException {
        File file = chunkFile(dir, chunkX, chunkZ);
        if (!file.isFile()) {
            return null;
        }
        return new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }

    public static DataOutputStream func_76552_d(File dir, int chunkX, int chunkZ) throws IOException {
        final File file = chunkFile(dir, chunkX, chunkZ);
        return new DataOutputStream(new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                Files.write(file.toPath(), toByteArray());
            }
        });
    }

    private static File chunkFile(File dir, int chunkX, int chunkZ) {
        return new File(dir, "c." + chunkX + "." + chunkZ + ".dat");
    }
}
