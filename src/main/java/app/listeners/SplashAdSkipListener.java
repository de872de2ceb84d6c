/*
 * Finishes the splash ad activity each time skipNextPager is called.
 */
package app.listeners;

import com.belnorex.dictionaries.activity.SplashAdActivity;

import app.util.SkipPagerListener;

public class SplashAdSkipListener implements SkipPagerListener {
    public final SplashAdActivity activity;

    public SplashAdSkipListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void skipNextPager() {
        activity.finish();
    }
}
