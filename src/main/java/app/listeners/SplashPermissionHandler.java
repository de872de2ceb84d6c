/*
 * Acts on the splash dialog's accept and refuse choices. Accepting initialises third-party SDKs
 * when source equals "", then stores the app version name. It then checks each entry of
 * splashActivity.permissions: if all are granted it records PhoneState and starts SDK and ad
 * setup, otherwise it requests them. Refusing finishes the activity.
 */
package app.listeners;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.SplashActivity;
import com.belnorex.dictionaries.base.MyApplication;

import app.ads.core.helper.AdHelper;
import app.util.DialogActionListener;

public class SplashPermissionHandler implements DialogActionListener {

    public final SplashActivity splashActivity;
    public final String source;

    public SplashPermissionHandler(SplashActivity splashActivity, String source) {
        this.splashActivity = splashActivity;
        this.source = source;
    }

    @Override
    public void onAccept() {
        if (source.equals("")) {
            MyApplication.instance.initThirdPartySdks();
        }
        PreferenceUtil.put("app_version", AdHelper.getAppVersionName());
        // The loop stops at the first permission that is not granted. An empty permissions array
        // leaves allGranted true.
        boolean allGranted = true;
        for (String permission : splashActivity.permissions) {
            if (ContextCompat.checkSelfPermission(splashActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            PreferenceUtil.put("PhoneState", true);
            splashActivity.initSdkAndAd();
        } else {
            // The outcome is delivered to the activity's onRequestPermissionsResult under request
            // code 1315, so that code must match there.
            ActivityCompat.requestPermissions(splashActivity, splashActivity.permissions, 1315);
        }
    }

    @Override
    public void onRefuse() {
        splashActivity.finish();
    }
}
