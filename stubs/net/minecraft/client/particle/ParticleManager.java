// Stand-in for the game's particle manager: factories by id, and the particles they made, ticked.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.World;

public class ParticleManager {
    private final Map<Integer, IParticleFactory> factories = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public void func_178929_a(int id, IParticleFactory factory) {
        factories.put(id, factory);
    }

    /** Makes a particle through the factory registered for the id, and keeps it. */
    public Particle spawn(int id, World world, double x, double y, double z,
                          double xSpeed, double ySpeed, double zSpeed, int... args) {
        // An unregistered id throws here; the game's manager returns null.
        Particle particle = factories.get(id).func_178902_a(id, world, x, y, z, xSpeed, ySpeed, zSpeed, args);
        particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.tick();
            if (particle.expired)
                particles.remove(particle);
        }
    }
}
