package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * Plain stand-in for the ad SDK (outside SDK, not served by any registry; no ad network here): it
 * reports itself started after initAd, but no ad ever fills, so every show call answers, on the
 * main looper, with its callback's error or no-show path. Only a test's own call to
 * {@link #setRewardVideoFillForTest(boolean)} makes the next reward video play to its end.
 */
public final class BFYAdMethod {

    /** Error code reported when no ad filled. */
    public static final int NO_FILL = -1;
    /** How long the test reward video "plays" before it pays and closes. */
    public static final long TEST_VIDEO_MILLIS = 2000;

    private static boolean initDone;
    private static boolean fillNextRewardVideo;

    private BFYAdMethod() {
    }

    /** No ad downloads, so nothing is asked. */
    public static void IsShowDownloadTypePopup(String mode) {
    }

    /** Starts the SDK; afterwards it reports itself started. */
    public static synchronized void initAd(Context context, String appName, boolean debug,
                                           String adJson, boolean personalized) {
        initDone = true;
    }

    public static synchronized boolean isNotInitAd() {
        return !initDone;
    }

    public static synchronized boolean isTTInit() {
        return initDone;
    }

    /** For tests only: the next reward video shows, pays and closes. */
    public static synchronized void setRewardVideoFillForTest(boolean fill) {
        fillNextRewardVideo = fill;
    }

    private static synchronized boolean takeRewardVideoFill() {
        boolean fill = fillNextRewardVideo;
        fillNextRewardVideo = false;
        return fill;
    }

    private static void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** No splash ad fills: reports the error, then lets the app go on. */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean restricted,
                                    final SplashAdCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.OnError(true, "", NO_FILL);
                callback.skipNextPager();
            }
        }, 0);
    }

    /** No full-screen video fills: reports a load error. */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             final FullScreenVideoAdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.error(true, "no ad filled", NO_FILL);
            }
        }, 0);
    }

    /**
     * No reward video fills: reports an ad error (not a network-specific one), and the caller's
     * own error handling decides. After {@link #setRewardVideoFillForTest(boolean)} the video
     * shows at once, then after {@link #TEST_VIDEO_MILLIS} pays its reward and closes as watched.
     */
    public static void showRewardVideoAd(Activity activity, boolean showLoading, String adServer,
                                         String adJson, final RewardVideoAdCallBack callback) {
        if (!takeRewardVideoFill()) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onErrorRewardVideo(true, "", NO_FILL, false);
                }
            }, 0);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onShowRewardVideo(false);
            }
        }, 0);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onGetReward(true, 1, "reward", 0, "");
                callback.onCloseRewardVideo(true);
            }
        }, TEST_VIDEO_MILLIS);
    }

    /** No banner fills: the slot is left as it is. */
    public static void showBannerAd(Activity activity, boolean restricted, String adServer,
                                    String adJson, ViewGroup container,
                                    final BannerAdCallback callback) {
        // no fill: the banner never shows, so neither onShow nor the close report (onHide) comes
    }

    /** Releases the banner; the stand-in holds nothing. */
    public static void onDestroy() {
    }
}
