/*
 * Client-side spark particle added as an extra particle type. registerParticle creates the
 * ELECTRIC_SPARK constant of EnumParticleTypes and binds a Factory to the same id, 333.
 * registerSprite stores the texture that the sparks draw in a static field shared by every spark,
 * and that field is null until it runs. The Factory scales the caller's velocity to a quarter and
 * picks a random value of 2 or 3 for each spark.
 */
package com.wellalix.lightningrod.world;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ElectricSparkParticle extends Particle {
    /**
     * registerParticle gives this number to both the enum constant and the factory registration,
     * so the two stay paired.
     */
    public static final int    particleId    = 333;
    public static final String textureName   = "lrbp:particle/glow";
    public static final String enumName      = "ELECTRIC_SPARK";
    public static final String particleName  = "electricSpark";
    /**
     * Null until registerParticle runs; LightningRodBlock passes it when spawning sparks.
     */
    public static EnumParticleTypes enumValue;
    
    /**
     * Static so that Factory, which has no texture map, can read the sprite last stored by
     * registerSprite.
     */
    private static TextureAtlasSprite sprite;

    public ElectricSparkParticle(
        World world, 
        double x, double y, double z, 
        double motionX, double motionY, double motionZ, 
        TextureAtlasSprite sprite
    ) {
        super(world, x, y, z);

        // The motion fields are overwritten so the values the caller passes are used exactly as
        // given.
        this.field_190017_n = false;
        this.field_187129_i = motionX;
        this.field_187130_j = motionY;
        this.field_187131_k = motionZ;

        this.field_70544_f = this.field_70544_f * 0.75f;
        this.field_70545_g = 0f;

        this.func_187117_a(sprite);
    }

    public void func_187110_a(double x, double y, double z) {
        this.func_187108_a(this.func_187116_l()
                               .func_72317_d(x, y, z));
        this.func_187118_j();
    }

    public int func_70537_b() {
        return 1;
    }
    
    public static void registerSprite(TextureMap map) {
        sprite = map.func_174942_a(new ResourceLocation(textureName));
    }

    /**
     * The Factory gives each spark the sprite of the latest texture stitch, so a resource reload
     * after this runs is followed.
     */
    public static void registerParticle() {
        // The type array must match an EnumParticleTypes constructor that takes a name, an id and
        // a flag; the values are passed in that order.
        enumValue = EnumHelper.addEnum(
            EnumParticleTypes.class, enumName, 
            new Class<?>[]{String.class, int.class, boolean.class}, 
                new Object[]{particleName, particleId, false}
        );
        
        Minecraft.func_71410_x().field_71452_i
                 .func_178929_a(particleId, new Factory());
    }

    @SideOnly(Side.CLIENT)
    public static class Factory implements IParticleFactory {

        @ParametersAreNonnullByDefault
        public Particle func_178902_a(
            int id, 
            World world, 
            double x, double y, double z, 
            double speedX, double speedY, double speedZ, 
            int... args
        ) {
            // For example, a speedX of 0.4 from ParticleUtils becomes 0.1.
            final double SPEED_FACTOR = 0.25;
            Particle particle = new ElectricSparkParticle(
                world, x, y, z,
                SPEED_FACTOR * speedX, SPEED_FACTOR * speedY, SPEED_FACTOR * speedZ,
                ElectricSparkParticle.sprite
            );
            particle.func_70538_b(0.95f, 0.95f, 1f);
            // nextInt(2) yields 0 or 1, so the value passed is 2 or 3.
            particle.func_187114_a(world.field_73012_v.nextInt(2)+2);
            return particle;
        }
    }
}
