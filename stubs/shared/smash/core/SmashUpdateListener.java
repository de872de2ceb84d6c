// Stand-in for the view-smashing library's shake before the smash (not served by any registry here).
package shared.smash.core;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Random;

/**
 * Shakes the view while the effect waits out its start delay: each frame moves it by a random
 * offset of up to 2.5 % of its size; once the effect runs, or on the last frame, the view is put
 * back in place.
 */
public class SmashUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private static final float SHAKE = 0.05f;

    private final SmashEffect effect;
    private final View view;
    private final Random random = new Random();

    public SmashUpdateListener(SmashEffect effect, View view) {
        this.effect = effect;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() >= 1f || effect.animator.isRunning()) {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            return;
        }
        view.setTranslationX((random.nextFloat() - 0.5f) * view.getWidth() * SHAKE);
        view.setTranslationY((random.nextFloat() - 0.5f) * view.getHeight() * SHAKE);
    }
}
