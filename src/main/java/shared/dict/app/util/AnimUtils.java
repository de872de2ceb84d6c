package shared.dict.app.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the main screen.
 */
public class AnimUtils {

    /**
     * The pen moves right and back by a third of its width, without end, as if writing.
     */
    public static TranslateAnimation createPenAnimation() {
        // X goes from 0 to 30% of the view's own width and Y stays. With REVERSE each 800 ms pass
        // flips direction, so one full back-and-forth takes 1600 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(800);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
