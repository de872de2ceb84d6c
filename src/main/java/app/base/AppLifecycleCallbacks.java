/*
 * Tracks whether the whole app is in the foreground by counting started activities on fields
 * shared through the application object. When the count drops to zero, it marks the app as
 * backgrounded and stores the time. When the first activity starts again, it runs a chain of
 * checks and, if all pass, opens the splash ad screen 100 ms later over the current activity. Only
 * the started and stopped callbacks do any work.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.SplashActivity;
import com.belnorex.dictionaries.activity.SplashAdActivity;
import com.belnorex.dictionaries.base.MyApplication;

/**
 * 应用监听生命周期
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MyApplication app;

    public AppLifecycleCallbacks(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The counter rises on every start, but only a start that brings it to 1 while the app is
        // flagged as backgrounded counts as a return. Every other start leaves here.
        if (++app.counter == 1 && app.inBackground) {
            Log.e("MyApplication", "onActivityStarted: 应用进入前台");
            app.inBackground = false;
        } else {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // A return within 700 ms of going to the background shows no ad. For example, stopped at
        // 10000 ms and started at 10500 ms gives 500, which is below 700, so the method exits and
        // timestamp is not changed.
        boolean isExecuted = currentTimeMillis - app.timestamp < 700;

        if (isExecuted) return;
        app.timestamp = currentTimeMillis;

        // IF 禁止显示广告
        if (PreferenceUtil.getBoolean("banAd", false)) {
            PreferenceUtil.put("banAd", false);
            return;
        }

        // Coming back onto either splash screen opens nothing.
        if (activity instanceof SplashActivity || activity instanceof SplashAdActivity) return;

        // No ad while the library reports review state, or when it says ads are not to be shown.
        if (BFYMethod.isReviewState()) return;

        if (!BFYMethod.isShowAdState()) {
            return;
        }

        // Only activities built on the library base class get the ad. The runnable checks
        // isFinishing again because the activity may close during the 100 ms delay.
        if (activity instanceof BFYBaseActivity) {
            // 100毫秒后打开广告页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Using <= 0 still lets the background transition fire if the counter falls below zero.
        // The timestamp stored here is what the 700 ms check in onActivityStarted compares
        // against.
        if (--app.counter <= 0 && !app.inBackground) {
            Log.e("MyApplication", "onActivityStarted: 应用进入后台");
            app.inBackground = true;
            app.timestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
