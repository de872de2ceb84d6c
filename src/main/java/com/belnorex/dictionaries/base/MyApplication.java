package com.belnorex.dictionaries.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import app.base.AppLifecycleCallbacks;

/**
 * The application: keeps the shared instance and typefaces, starts the local stores and watches
 * the activities to show the splash ad when the app comes back from the background.
 */
public class MyApplication extends Application {

    /**
     * Set first in onCreate, before any activity or preference helper can read it.
     */
    public static MyApplication instance;
    public static Typeface boldTypeface;
    public static Typeface regularTypeface;
    /**
     * True while a newer app version is known (MainActivity sets it from the update check).
     */
    public static boolean updateAvailable;

    public Context appContext;

    /**
     * Started activities, whether the app is in the background, and the time of the last
     * background or splash-ad check; kept by AppLifecycleCallbacks.
     */
    public int counter;
    public boolean inBackground;
    public long timestamp;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Must run before SPUtils or other utilcode helpers are used.
        Utils.init(this);
        boldTypeface = Typeface.DEFAULT_BOLD;
        regularTypeface = Typeface.DEFAULT;
        // The database must be ready before CollectSql or HistorySql rows are saved or queried.
        LitePal.initialize(this);
        // Registered here so the very first activity is counted too.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    /**
     * Runs once the user has accepted the first-run notice: analytics is prepared only after that
     * consent (it starts collecting in SplashActivity once the phone-state permission is given).
     */
    public void initThirdPartySdks() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "yingyongbao");
    }

    /**
     * The red point is shown while the remote privacy policy version is newer than the one the
     * user last opened.
     */
    public static void applyPrivacyVisibility(View redPoint) {
        // A non-numeric remote value throws NumberFormatException. The default "0" keeps the point
        // hidden while nothing is set. For example, remote 3 and local 2 shows it.
        int remoteVersion = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        int localVersion = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        redPoint.setVisibility(remoteVersion > localVersion ? View.VISIBLE : View.GONE);
    }
}
