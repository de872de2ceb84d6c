/*
 * Runs the final stage of the lucky-draw highlight. Each tick moves the adapter's selectedPosition
 * one step around positions 0 to 8 and redraws the grid. When the time runs out, it cancels and
 * clears the activity's countDownTimer, then shows a result dialog for activity.prize that the
 * back key cannot close.
 */
package app.listeners;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import widgets.layer.core.DialogBuilder;

public class LuckyDrawResultTimer extends CountDownTimer {
    public final LuckyDrawActivity activity;

    public LuckyDrawResultTimer(LuckyDrawActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Position 8 wraps back to 0, so a highlight at 7 moves to 8 and then to 0.
        activity.adapter.selectedPosition = (activity.adapter.selectedPosition == 8) ? 0 : activity.adapter.selectedPosition + 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        activity.countDownTimer.cancel();
        // Nulling the field drops the activity's reference to this finished timer.
        activity.countDownTimer = null;
        // prize is read once into a local, so the show binder and the enter-click lambda both use
        // this same value even if activity.prize changes later.
        int prize = activity.prize;
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setContentLayout(R.layout.dialog_lucky_draw_result);
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(activity, R.color.b_20));
        dialogBuilder.setCancelableOnBack(false);
        dialogBuilder.setAnimListener(new LuckyDrawResultAnimator(activity));
        dialogBuilder.setShowListener(new LuckyDrawVipBinder(activity, prize));
        dialogBuilder.setOnClick(R.id.tv_enter, (dialog, target) -> activity.onWatchAdClick(prize, dialog, target));
        dialogBuilder.setOnClick(R.id.ll_no, (dialog, target) -> activity.onCloseDialogClick(dialog, target));
        dialogBuilder.show();
    }
}
