// Stand-in for the view-smashing library's end-of-effect handling (not served by any registry here).
package shared.smash.core;

import android.animation.Animator;

/**
 * When an effect's animator ends or is cancelled, takes the effect off the overlay and redraws it.
 */
public class SmashEndListener implements Animator.AnimatorListener {

    private final SmashEffect effect;

    public SmashEndListener(SmashEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        finish();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private void finish() {
        effect.smasher.animators.remove(effect);
        effect.overlayView.invalidate();
    }
}
