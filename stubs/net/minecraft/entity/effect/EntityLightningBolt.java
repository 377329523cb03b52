// Stand-in for the game's lightning bolt: its update has the shape LightningBoltTransformer patches.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    public final boolean effectOnly;
    public boolean dead;
    /** Counts the thunder claps that the game would play. */
    public int thunderClaps;
    private int lightningState = 2;
    private int boltLivingTime;

    public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.effectOnly = effectOnly;
        this.boltLivingTime = world.field_73012_v.nextInt(3) + 1;
    }

    public void func_70071_h_() {
        if (this.lightningState == 2) {
            this.thunderClaps++;
        }

        --this.lightningState;
        if (this.lightningState < 0) {
            if (this.boltLivingTime == 0) {
                this.dead = true;
            } else {
                --this.boltLivingTime;
                this.lightningState = 1;
            }
        }
    }
}
