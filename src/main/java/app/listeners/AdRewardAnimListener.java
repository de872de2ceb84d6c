/*
 * Runs when the rotating animation on MainActivity finishes: it clears the animation, hides its
 * container and shows a rewarded video through RewardVideoLoader with the given dialog. The
 * callbacks log events, and a successful reward shows the tips dialog and then, 2000 ms later,
 * restores ll_tips through smasher and hides the tips container.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.belnorex.dictionaries.activity.MainActivity;

import app.reward.RewardCallback;
import app.reward.RewardVideoLoader;
import app.util.AppUtils;

import widgets.layer.core.DialogBuilder;

public class AdRewardAnimListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final DialogBuilder dialog;

    public AdRewardAnimListener(MainActivity mainActivity, DialogBuilder dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached from the view before its container is hidden.
        activity.iv_rote.clearAnimation();
        activity.cl_rote.setVisibility(View.GONE);
        RewardVideoLoader.showRewardVideo(activity, new RewardCallback() {
            @Override
            public void onDismiss() {
                AppUtils.onEvent(activity, "003_2.0.0_ad1");

            }

            @Override
            public void onRewardSuccessShow() {
                AppUtils.onEvent(activity, "004_2.0.0_function3");

                activity.showAdOverTipsDialog();
                // The no-argument Handler posts to the looper of the thread running this callback;
                // smasher and the tips container are each null-checked before use.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.smasher != null) {
                            activity.smasher.restoreView(activity.ll_tips);
                        }
                        if (activity.cl_show_ad_over_tips != null) {
                            activity.cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                            activity.ll_tips.clearAnimation();

                        }
                    }
                }, 2000);
            }

            @Override
            public void onRetry() {
            }
        }, dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
