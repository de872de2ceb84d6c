// Stand-in for the particle-emitter library's clean-up at the end of a run (not served by any
// registry here).
package shared.emitter.core;

import android.animation.Animator;

/**
 * When the emitter's animator ends or is cancelled, removes the particle view from the parent and
 * returns every active particle to the pool.
 */
public class EmitterEndListener implements Animator.AnimatorListener {

    private final ParticleEmitter emitter;

    public EmitterEndListener(ParticleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cleanUp();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cleanUp();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private void cleanUp() {
        if (emitter.drawingView != null) {
            emitter.parentView.removeView(emitter.drawingView);
            emitter.drawingView = null;
            emitter.parentView.postInvalidate();
        }
        synchronized (emitter.activeParticles) {
            emitter.pool.addAll(emitter.activeParticles);
            emitter.activeParticles.clear();
        }
    }
}
