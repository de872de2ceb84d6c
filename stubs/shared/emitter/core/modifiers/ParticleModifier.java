// Stand-in for the particle-emitter library's modifier type (not served by any registry here).
package shared.emitter.core.modifiers;

import shared.emitter.core.EmittedParticle;

/**
 * Changes a particle by its age in ms, on every step of its life.
 */
public interface ParticleModifier {
    void apply(EmittedParticle particle, long milliseconds);
}
