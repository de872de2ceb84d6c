// Stand-in for the particle-emitter library's animation step (not served by any registry here).
package shared.emitter.core;

import android.animation.ValueAnimator;

import java.util.Iterator;

/**
 * On each animator frame (the animated value is the emitter clock in ms) moves the active
 * particles, puts the finished ones back in the pool and redraws the particle view.
 */
public class EmitterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ParticleEmitter emitter;

    public EmitterUpdateListener(ParticleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long milliseconds = ((Number) animation.getAnimatedValue()).longValue();
        synchronized (emitter.activeParticles) {
            Iterator<EmittedParticle> it = emitter.activeParticles.iterator();
            while (it.hasNext()) {
                EmittedParticle particle = it.next();
                if (!particle.update(milliseconds)) {
                    it.remove();
                    emitter.pool.add(particle);
                }
            }
        }
        if (emitter.drawingView != null) {
            emitter.drawingView.postInvalidate();
        }
    }
}
