// Stand-in for the game's particle: a small box that ages and moves by its motion each tick.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Particle {
    protected World world;
    public double posX;
    public double posY;
    public double posZ;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    protected float field_70544_f = 1.0F;
    protected float field_70545_g;
    protected boolean field_190017_n = true;
    public float red = 1.0F;
    public float green = 1.0F;
    public float blue = 1.0F;
    public int age;
    public int maxAge;
    public boolean expired;
    public TextureAtlasSprite texture;
    private AxisAlignedBB box;

    protected Particle(World world, double x, double y, double z) {
        this.world = world;
        this.box = new AxisAlignedBB(x - 0.1, y, z - 0.1, x + 0.1, y + 0.2, z + 0.1);
        func_187118_j();
    }

    /** Ages, expiring at its max age, then moves by its motion. */
    public void tick() {
        // Motion stays constant here, while the game's particle also applies gravity and a 0.98
        // drag each tick.
        if (age++ >= maxAge)
            expired = true;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
    }

    public void func_187110_a(double x, double y, double z) {
        // Offsets the box without the game's collision against world blocks.
        func_187108_a(func_187116_l().func_72317_d(x, y, z));
        func_187118_j();
    }

    public AxisAlignedBB func_187116_l() {
        return box;
    }

    public void func_187108_a(AxisAlignedBB box) {
        this.box = box;
    }

    /** Puts the position at the bottom centre of the box. */
    protected void func_187118_j() {
        posX = (box.minX + box.maxX) / 2.0;
        posY = box.minY;
        posZ = (box.minZ + box.maxZ) / 2.0;
    }

    public int func_70537_b() {
        return 0;
    }

    public void func_70538_b(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void func_187114_a(int maxAge) {
        this.maxAge = maxAge;
    }

    public void func_187117_a(TextureAtlasSprite texture) {
        this.texture = texture;
    }
}
