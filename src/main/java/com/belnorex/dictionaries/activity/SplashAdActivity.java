/*
 * Full-screen splash ad screen. initView hides the system bars, turns off the swipe-back gesture
 * and asks AdHelper to show a splash ad in the container. It passes true where SplashActivity
 * passes its restricted flag, and SplashAdSkipListener receives the skip. Back presses are
 * ignored, so only the ad flow leaves this screen.
 */
package com.belnorex.dictionaries.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kb81e.bo5cm.g268.R;

import app.ads.core.helper.AdHelper;
import app.listeners.SplashAdSkipListener;
import app.base.SwipeBackActivity;

public class SplashAdActivity extends SwipeBackActivity {
    
    @BindView(R.id.splash_container)
    public FrameLayout container;

    
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init();
        getSwipeBackLayout().setEnableGesture(false);//禁用侧滑
        AdHelper.showSplashAd(this, this.container, true, new SplashAdSkipListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

}
