/*
 * Shows a reward video ad behind a spinning loading dialog and turns the ad library's callbacks
 * into RewardCallback calls. showRewardVideo stores the callback and notice dialog in static
 * fields, shows the loader, restarts a shared 3-second timer and then requests the ad. The ad
 * callbacks and the timer read and write the same static flags. Showing the ad cancels the timer,
 * closing it grants or refuses the reward, and a gdt error or a timeout after an error brings the
 * notice dialog back. Each new call overwrites the previous call's callback, dialogs and flags.
 */
package app.reward;

import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;

import widgets.layer.core.DialogBuilder;

public class RewardVideoLoader {

    /**
     * True while a reward or full-screen ad is on screen: set once the ad reports it is showing,
     * cleared when it closes or fails. The close handler reads it first, so it does not reopen the
     * notice dialog over the video.
     */
    public static boolean videoShowing = false;
    /**
     * Spinner built fresh on each call; dismissLoading closes whichever one is current.
     */
    public static DialogBuilder loadingDialog;
    /**
     * Dialog supplied by the caller; it is shown again after a failed or unfinished attempt and
     * dismissed after a reward.
     */
    public static DialogBuilder noticeDialog;
    /**
     * Callback of the latest call, kept in a static field because the timer has no other way to
     * reach it.
     */
    public static RewardCallback callback;

    /**
     * Counts timer expiries that came after an ad error. Example: the first expiry raises it to 1,
     * shows a toast and the notice; the second raises it to 2, so it resets to 0 and the reward is
     * granted anyway. Showing an ad also resets it to 0.
     */
    public static int rewardCount = 0;

    /**
     * Builds and shows dialogs, so it must be called on the UI thread.
     */
    public static void showRewardVideo(final BFYBaseActivity activity, final RewardCallback rewardCallback, DialogBuilder builder) {
        // These are cleared on every call so that a failure from an earlier request does not
        // silence this request's close handler or reach this request's timer.
        hasError = false;
        gdtError = false;
        callback = rewardCallback;
        noticeDialog = builder;
        //显示加载动画
        loadingDialog = new DialogBuilder(activity);
        loadingDialog.setContentLayout(R.layout.dialog_loading);
        loadingDialog.setCancelableOutside(false);
        loadingDialog.setCancelableOnBack(false);
        loadingDialog.setBackgroundColor(activity.getResources().getColor(R.color.bg_90000));
        loadingDialog.setShowListener(contentDialog -> {
            ImageView imageView = contentDialog.findView(R.id.ivLoading);
            // Turns a full circle about the image centre (0.5, 0.5 relative to itself) once per
            // second at constant speed and restarts forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            imageView.startAnimation(rotateAnimation);
        });
        loadingDialog.show();
        // Cleared before the timer starts, so a true left from an earlier ad cannot keep the close
        // handler from showing the notice.
        videoShowing = false;
        // start restarts the one shared countdown. If the ad never reports showing within 3
        // seconds, the timer closes the loader and handles any recorded error.
        timer.start();
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean cache) {
                // The ad appeared in time, so the timeout path is stopped and the error streak is
                // forgotten.
                timer.cancel();
                rewardCount = 0;
                videoShowing = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDismiss fires as soon as the video shows. The loader closes after 500
                        // ms and onRetry fires after 1000 ms, in that order.
                        rewardCallback.onDismiss();
                        //延迟一段时间
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        }, 500);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rewardCallback.onRetry();
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean success) {
                // After a gdt error the error handler has already closed the loader and queued the
                // notice, so this branch is skipped to avoid doing both again.
                if (!gdtError) {
                    dismissLoading();
                    timer.cancel();
                    // A normal close still sees videoShowing true here, because it is only cleared
                    // at the end of this method. The notice therefore appears only when the close
                    // arrives without a show report.
                    if (noticeDialog != null && !noticeDialog.isShowing() && !videoShowing) {
                        noticeDialog.show();
                    }
                    // On success the notice closes after 100 ms and onRewardSuccessShow runs after
                    // 500 ms, so the reward arrives once the dialog is gone. Otherwise a toast
                    // says the video was not watched to the end.
                    if (success) {
                        if (noticeDialog != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    noticeDialog.dismiss();
                                }
                            }, 100);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rewardCallback.onRewardSuccessShow();
                            }
                        }, 500);
                    } else {
                        Toast.makeText(activity, "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                    }
                }
                // Cleared even on the gdt-error path, so the next request starts from false.
                videoShowing = false;
                Log.d("TAG", "onCloseRewardVideo: ");
            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onErrorRewardVideo(boolean mAdError, String mAdNetworkName, int mAdNetworkSlotId, boolean isSAdaptAD) {
                // Recorded for the timer: if it expires while this is true, the error path runs.
                hasError = mAdError;
                videoShowing = false;
                // Only a gdt failure with isSAdaptAD set is handled here at once; every other
                // error waits for the timer. In that case the loader closes, the timer stops, a
                // toast shows, and the notice appears 50 ms later.
                if (isSAdaptAD && mAdNetworkName.equals("gdt")) {
                    gdtError = true;
                    dismissLoading();
                    timer.cancel();
                    ToastUtils.showShort("数据异常，请重试");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (noticeDialog != null) {
                                noticeDialog.show();
                            }
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * Shared 3000 ms countdown with 1000 ms ticks. Ticks do nothing; only onFinish matters.
     */
    public static CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissLoading();
            // Without a recorded error, the expiry only closes the loader.
            if (hasError) {
                rewardCount++;
                if (rewardCount >= 2) {
                    rewardCount = 0;
                    if (callback != null) {
                        Log.d("TAG", "mAdError: ");
                        callback.onRewardSuccessShow();
                        if (noticeDialog != null) {
                            if (noticeDialog.isShowing()) {
                                noticeDialog.dismiss();
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("数据异常，请重试");
                    if (noticeDialog != null) {
                        if (!noticeDialog.isShowing()) {
                            noticeDialog.show();
                        }
                    }
                }
            }
        }
    };

    /**
     * Closes the current loader only if it exists and is showing, so repeated calls from the show,
     * close, error and timer paths do nothing once it is gone.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Set by the latest ad error report and read when the timer finishes. It is reset when a new
     * request starts.
     */
    public static boolean hasError = false;
    /**
     * Set only by a gdt adapter error. It tells the close handler that the error path has already
     * done the cleanup.
     */
    public static boolean gdtError = false;

}
