/*
 * Runs the first stage of the draw by stepping the highlight through positions 0 to 8 on each
 * tick. On finish it cancels itself and clears the highlight with -1. It then picks a stop count
 * from activity.prizeType and hands off to a LuckyDrawResultTimer that takes that many 300 ms
 * steps, replacing itself in activity.countDownTimer.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import java.util.Random;

public class LuckyDrawSpinTimer extends CountDownTimer {

    public final LuckyDrawActivity activity;

    public LuckyDrawSpinTimer(LuckyDrawActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.adapter.selectedPosition = (activity.adapter.selectedPosition == 8) ? 0 : activity.adapter.selectedPosition + 1;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        activity.countDownTimer.cancel();
        // With -1 set, the result timer's first tick computes -1 + 1 and lands on 0, so its steps
        // count from the first cell.
        activity.adapter.selectedPosition = -1;
        activity.adapter.notifyDataSetChanged();
        // nextInt(2) yields 0 or 1 and picks between two counts. prizeType 2 always gets 6, and
        // any value other than 0 to 3 falls to the last branch.
        int randomInt = new Random().nextInt(2);
        int randomPosition;
        if (activity.prizeType == 0) {
            randomPosition = randomInt == 0 ? 2 : 8;
        } else if (activity.prizeType == 1) {
            randomPosition = randomInt == 0 ? 1 : 5;
        } else if (activity.prizeType == 2) {
            randomPosition = 6;
        } else if (activity.prizeType == 3) {
            randomPosition = randomInt == 0 ? 4 : 9;
        } else {
            randomPosition = randomInt == 0 ? 3 : 7;
        }
        // For example, randomPosition 8 gives 2400 ms at 300 ms intervals, so the highlight
        // advances about eight more cells before the result dialog opens.
        activity.countDownTimer = new LuckyDrawResultTimer(activity, randomPosition * 300L, 300);
        activity.countDownTimer.start();
    }
}
