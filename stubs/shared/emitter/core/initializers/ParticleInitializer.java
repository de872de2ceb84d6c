// Stand-in for the particle-emitter library's initializer type (not served by any registry here).
package shared.emitter.core.initializers;

import java.util.Random;

import shared.emitter.core.EmittedParticle;

/**
 * Sets a starting property of each newly emitted particle.
 */
public interface ParticleInitializer {
    void initParticle(EmittedParticle particle, Random random);
}
