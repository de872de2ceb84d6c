// Stand-in for the particle-emitter library's alpha modifier (not served by any registry here).
package shared.emitter.core.modifiers;

import android.view.animation.Interpolator;

import shared.emitter.core.EmittedParticle;

/**
 * Alpha goes from initialValue to finalValue between the ages startMillis and endMillis along the
 * interpolator; it is initialValue before and finalValue after.
 */
public class AlphaModifier implements ParticleModifier {

    private final int initialValue;
    private final int finalValue;
    private final long startMillis;
    private final long endMillis;
    private final Interpolator interpolator;

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis, Interpolator interpolator) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(EmittedParticle particle, long milliseconds) {
        if (milliseconds < startMillis) {
            particle.alpha = initialValue;
        } else if (milliseconds >= endMillis) {
            particle.alpha = finalValue;
        } else {
            float fraction = (float) (milliseconds - startMillis) / (endMillis - startMillis);
            float value = interpolator.getInterpolation(fraction);
            particle.alpha = (int) (initialValue + (finalValue - initialValue) * value);
        }
    }
}
