// Stand-in for the particle-emitter library's speed initializer (not served by any registry here).
package shared.emitter.core.initializers;

import java.util.Random;

import shared.emitter.core.EmittedParticle;

/**
 * Random speed (px/ms) in [minSpeed, maxSpeed] along a random angle in degrees from minAngle up to
 * maxAngle (0 = right, 90 = down).
 */
public class SpeedAngleInitializer implements ParticleInitializer {

    private final float minSpeed;
    private final float maxSpeed;
    private final int minAngle;
    private final int maxAngle;

    public SpeedAngleInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = Math.min(minAngle, maxAngle);
        this.maxAngle = Math.max(minAngle, maxAngle);
    }

    @Override
    public void initParticle(EmittedParticle particle, Random random) {
        float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        int angle = maxAngle == minAngle ? minAngle : minAngle + random.nextInt(maxAngle - minAngle);
        double radians = Math.toRadians(angle);
        particle.speedX = (float) (speed * Math.cos(radians));
        particle.speedY = (float) (speed * Math.sin(radians));
    }
}
