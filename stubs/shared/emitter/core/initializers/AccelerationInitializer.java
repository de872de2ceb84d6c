// Stand-in for the particle-emitter library's acceleration initializer (not served by any registry
// here).
package shared.emitter.core.initializers;

import java.util.Random;

import shared.emitter.core.EmittedParticle;

/**
 * Random acceleration (px/ms²) in [minAcceleration, maxAcceleration] along a random angle in
 * degrees from minAngle up to maxAngle (0 = right, 90 = down).
 */
public class AccelerationInitializer implements ParticleInitializer {

    private final float minAcceleration;
    private final float maxAcceleration;
    private final int minAngle;
    private final int maxAngle;

    public AccelerationInitializer(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAngle = Math.min(minAngle, maxAngle);
        this.maxAngle = Math.max(minAngle, maxAngle);
    }

    @Override
    public void initParticle(EmittedParticle particle, Random random) {
        float value = minAcceleration + random.nextFloat() * (maxAcceleration - minAcceleration);
        int angle = maxAngle == minAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle);
        double radians = Math.toRadians(angle);
        particle.accelerationX = (float) (value * Math.cos(radians));
        particle.accelerationY = (float) (value * Math.sin(radians));
    }
}
