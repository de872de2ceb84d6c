/*
 * Supplies a dialog's show and hide animations: inAnim and outAnim each build an Animator for the
 * given view through AppUtils, and the dialog library runs it.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import app.util.AppUtils;

import widgets.layer.core.DialogListener;

public class LuckyDrawAnimProvider implements DialogListener.DialogAnimListener {

    public LuckyDrawAnimProvider(LuckyDrawActivity activity) {
    }

    @Override
    public Animator inAnim(View v) {
        return AppUtils.createInAnimator(v);
    }

    @Override
    public Animator outAnim(View v) {
        return AppUtils.createOutAnimator(v);
    }
}
