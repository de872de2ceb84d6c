/*
 * Startup screen that gates the app behind a notice dialog, then starts the analytics and ad
 * libraries and moves on to MainActivity. initBaseView starts two asynchronous checks. The
 * timestamp check reaches checkVersion through ProceedCallback. The city check calls checkVersion
 * directly when isUiReady is set. checkVersion either shows the blocking dialog or calls
 * initSdkAndAd. initSdkAndAd shows a splash ad within a 10-second window when ads are allowed, and
 * otherwise waits one second. The shared navigated flag makes sure the main screen is opened only
 * once, whichever path gets there first.
 */
package com.belnorex.dictionaries.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.gyf.immersionbar.ImmersionBar;
import com.kb81e.bo5cm.g268.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ads.core.helper.AdHelper;
import app.listeners.SplashPermissionHandler;
import app.util.AcceptClickListener;
import app.util.AppUtils;
import app.util.AuditCheckCallback;
import app.util.NoopDialogListener;
import app.util.PrivacyClickListener;
import app.util.SkipPagerListener;

import widgets.layer.core.DialogBuilder;

public class SplashActivity extends BFYBaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;
    /**
     * Set when the city check answers while isUiReady is false, so checkVersion was not run at
     * that moment.
     */
    public boolean isCallbackDone;
    public boolean isUiReady;
    /**
     * Once true, both navigateToMain and jumpToMain return at once. The ad skip, the timer end and
     * the delayed post therefore start MainActivity at most once.
     */
    public boolean navigated;
    public final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Polls whether the ad library is ready. It is cancelled and cleared once the splash ad has
     * been requested.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * Compares the stored app_version with the current version name. If the stored value is empty
     * or differs (for example, an older name after an update), the dialog is shown. If they match,
     * it goes straight to initSdkAndAd. The dialog ignores outside taps and back, so one of its
     * two buttons must be used. Both buttons share one SplashPermissionHandler built with the
     * stored version.
     */
    public static void checkVersion(final SplashActivity activity) {
        String currentVersion = PreferenceUtil.getString("app_version", "");
        if (TextUtils.isEmpty(currentVersion) || !currentVersion.equals(AdHelper.getAppVersionName())) {
            SplashPermissionHandler listener = new SplashPermissionHandler(activity, currentVersion);
            DialogBuilder dialog = new DialogBuilder(activity);
            dialog.setContentLayout(R.layout.dialog_notice_3);
            dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_60));
            dialog.setCancelableOutside(false);
            dialog.setCancelableOnBack(false);
            dialog.setShowListener(NoopDialogListener.INSTANCE);
            dialog.setOnClick(R.id.tvKnow, new AcceptClickListener(listener));
            dialog.setOnClick(R.id.tvRefuse, new PrivacyClickListener(activity, listener));
            dialog.setShowListener(layer -> AppUtils.bindNoticeDialog(activity, layer));
            dialog.show();
        } else {
            activity.initSdkAndAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // container is only set by the view binding, so a result that arrives before binding is
        // ignored.
        if (this.container == null) {
            return;
        }
        // Only this screen's request code 1315 continues the flow, also when the request was
        // cancelled and the result is empty.
        if (requestCode == 1315) {
            int readPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (readPhoneState == PackageManager.PERMISSION_GRANTED) {
                // This stored flag is what initSdkAndAd reads to decide whether analytics start
                // and whether phone state is reported as allowed.
                PreferenceUtil.put("PhoneState", true);
            }
            this.initSdkAndAd();
        }
    }

    @Override
    public void onBackPressed() {

    }

    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        ImmersionBar.hideStatusBar(getWindow());
        getSwipeBackLayout().setEnableGesture(false);//禁用侧滑
        ProceedCallback listener = new ProceedCallback(this);
        // True when the remote config has no update_version value or has an empty one.
        boolean updateFlag = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        // The timestamp answer goes to AuditCheckCallback together with the flag. That callback
        // holds ProceedCallback, whose onProceed leads to checkVersion.
        BFYRequest.getTimeStamp(new AuditCheckCallback(listener, updateFlag));
        BFYMethod.getTenseCity("YOUR_BFY_APP_ID", "YOUR_BFY_APP_KEY", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean showFlag, boolean tenseFlag, String info, String extra) {
                // Runs checkVersion on the UI thread right away if the UI is ready. Otherwise it
                // only records the answer in isCallbackDone.
                if (SplashActivity.this.isUiReady) {
                    SplashActivity.this.runOnUiThread(() -> SplashActivity.checkVersion(SplashActivity.this));
                } else {
                    SplashActivity.this.isCallbackDone = true;
                }
            }
        });
    }

    public final void initSdkAndAd() {
        // The free look count is seeded only once. For example, with freeCount absent, lookCount
        // becomes 1 and isGiveFreeCount becomes true, so later launches keep whatever lookCount
        // has become. A non-numeric freeCount makes parseInt throw NumberFormatException.
        if (!PreferenceUtil.getBoolean("isGiveFreeCount", false)) {
            PreferenceUtil.put("lookCount", Integer.parseInt(BFYConfig.getOtherParamsForKey("freeCount", "1")));
            PreferenceUtil.put("isGiveFreeCount", true);
        }
        BFYAdMethod.IsShowDownloadTypePopup("on");
        //友盟初始化
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            // Analytics and automatic page collection start only when phone-state permission was
            // recorded as granted. Otherwise the library is only told that phone state is off.
            BFYMethod.setPhoneState(true);
            UMConfigure.init(this, 1, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } else {
            BFYMethod.setPhoneState(false);
        }
        BFYMethod.report(this, "");
        // The ad key is the app_name string plus "_android". The ad configuration JSON comes from
        // remote config and is empty when absent.
        BFYAdMethod.initAd(this, getResources().getString(com.qq.e.R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        boolean showAd;
        // Ads show only when the app is not in review state and the ad switch is on. Any other
        // combination takes the one-second path.
        if (!BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
            showAd = true;
        } else {
            showAd = false;
        }
        if (showAd) {
            // Ticks every 500 ms for up to 10 s, which is about 20 ticks. On the first tick where
            // ads are initialised and isTTInit is true, the splash ad is requested and the timer
            // is cancelled. If that never happens, onFinish opens the main screen after 10 s.
            this.countDownTimer = (new CountDownTimer(1000 * 10, 500) {
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd()) {
                        if (BFYAdMethod.isTTInit()) {
                            if (SplashActivity.this.countDownTimer != null) {
                                // Restricted mode is used when AppUtils reports an ad restriction
                                // or the city flag is set. The value is captured before the ad
                                // call is posted.
                                boolean restricted = AppUtils.isAdRestricted() || BFYConfig.getTenseCity();
                                SplashActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        AdHelper.showSplashAd(SplashActivity.this, container, restricted, new SkipPagerListener() {
                                            public void skipNextPager() {
                                                SplashActivity.navigateToMain(SplashActivity.this);
                                            }
                                        });
                                    }
                                });
                                SplashActivity.this.countDownTimer.cancel();
                            }
                            // Clearing the field makes the null check above fail on any later
                            // tick, so the ad is requested only once.
                            SplashActivity.this.countDownTimer = null;
                        }
                    }
                }

                public void onFinish() {
                    SplashActivity.navigateToMain(SplashActivity.this);
                }
            }).start();
        } else {
            // Without ads, jumpToMain runs 1000 ms later on this thread's looper.
            new Handler().postDelayed(this::jumpToMain, 1000);
        }
    }

    /**
     * Static counterpart of jumpToMain for the timer and ad callbacks. Both check and set the same
     * navigated flag.
     */
    public static void navigateToMain(SplashActivity activity) {
        if (!activity.navigated) {
            activity.navigated = true;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    public final void jumpToMain() {
        if (this.navigated) {
            return;
        }
        this.navigated = true;
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Turns the audit check's proceed signal into a checkVersion call for the held activity.
     */
    public static class ProceedCallback implements AppUtils.ProceedListener {
        public final SplashActivity activity;

        public ProceedCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProceed() {
            SplashActivity.checkVersion(this.activity);
        }
    }
}
