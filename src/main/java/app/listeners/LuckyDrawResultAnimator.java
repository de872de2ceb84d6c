/*
 * Supplies a dialog's enter and exit animators by delegating to AppUtils.createInAnimator and
 * createOutAnimator. The activity passed to the constructor is not kept.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import app.util.AppUtils;
import widgets.layer.core.DialogListener;

public class LuckyDrawResultAnimator implements DialogListener.DialogAnimListener {
    public LuckyDrawResultAnimator(LuckyDrawActivity activity) {
    }

    @Override
    public Animator inAnim(View target) {
        return AppUtils.createInAnimator(target);
    }

    @Override
    public Animator outAnim(View target) {
        return AppUtils.createOutAnimator(target);
    }
}
