// Stand-in for the particle-emitter library's rotation speed initializer (not served by any registry
// here).
package shared.emitter.core.initializers;

import java.util.Random;

import shared.emitter.core.EmittedParticle;

/**
 * Random rotation speed in degrees per second in [minSpeed, maxSpeed].
 */
public class RotationSpeedInitializer implements ParticleInitializer {

    private final float minSpeed;
    private final float maxSpeed;

    public RotationSpeedInitializer(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void initParticle(EmittedParticle particle, Random random) {
        particle.rotationSpeed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
    }
}
