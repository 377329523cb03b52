// Stand-in for the game's client world: mirrors a server world's blocks (the same save), weather,
// loaded chunks and play events, as the network would deliver them, and shows particles.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldClient extends World {
    private final World server;

    public WorldClient(World server) {
        super(server.field_73011_w, server.func_72860_G(), true);
        this.server = server;
        server.mirrors.add(this);
    }

    @Override
    public boolean func_175667_e(BlockPos pos) {
        return server.func_175667_e(pos);
    }

    @Override
    public boolean func_72911_I() {
        return server.func_72911_I();
    }

    @Override
    public long func_82737_E() {
        return server.func_82737_E();
    }

    @Override
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed, int... args) {
        Minecraft.func_71410_x().field_71452_i.spawn(type.particleID, this, x, y, z, xSpeed, ySpeed, zSpeed, args);
    }
}
