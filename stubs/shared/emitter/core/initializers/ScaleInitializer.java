// Stand-in for the particle-emitter library's scale initializer (not served by any registry here).
package shared.emitter.core.initializers;

import java.util.Random;

import shared.emitter.core.EmittedParticle;

/**
 * Random drawing scale in [minScale, maxScale].
 */
public class ScaleInitializer implements ParticleInitializer {

    private final float minScale;
    private final float maxScale;

    public ScaleInitializer(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void initParticle(EmittedParticle particle, Random random) {
        particle.scale = minScale + random.nextFloat() * (maxScale - minScale);
    }
}
