package app.ads.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.dictionaries.base.MyApplication;
import com.bfy.adlibrary.BFYAdMethod;
import com.kb81e.bo5cm.g268.R;

import app.reward.ProgressDialog;
import app.util.SkipPagerListener;
import app.util.SplashAdAdapter;

/**
 * App facts for the screens (version name, app name), the splash ad, and the one loading dialog
 * that the screens show and dismiss.
 */
public class AdHelper {

    /**
     * The loading dialog on screen, or null.
     */
    public static ProgressDialog loadingDialog;

    /**
     * The installed versionName; stored as "app_version" after the first-run notice and compared
     * with it on the next start.
     */
    public static String getAppVersionName() {
        // A missing package name or a null versionName both give "", so callers never get null and
        // the stored "app_version" is compared with plain text.
        MyApplication app = MyApplication.instance;
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        MyApplication app = MyApplication.instance;
        ApplicationInfo info = app.getApplicationInfo();
        // The label comes from the manifest and may be a resource; loadLabel resolves it into the
        // current locale's text.
        return info.loadLabel(app.getPackageManager()).toString();
    }

    /**
     * Hands the splash ad to the ad SDK; its skip callback reaches the listener.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean restricted, SkipPagerListener listener) {
        BFYAdMethod.showSplashAd(activity, container, restricted, new SplashAdAdapter(listener));
    }

    /**
     * Shows the loading dialog with the message, replacing one already shown; an empty message
     * keeps the layout's own text.
     */
    public static void showLoading(Context context, String msg, boolean cancelable) {
        // A finishing activity can no longer show a window, so no dialog is attempted and any
        // current one stays as it is.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Only one dialog is tracked; the old one is closed first so it cannot stay on screen with
        // nothing left to dismiss it.
        dismissNow();
        ProgressDialog dialog = new ProgressDialog(context, cancelable);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        if (tvMessage != null && !TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        }
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * May be called from any thread; the dialog is closed on the main thread.
     */
    public static void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissNow();
        } else {
            new Handler(Looper.getMainLooper()).post(AdHelper::dismissNow);
        }
    }

    private static void dismissNow() {
        // Cleared before dismissing, so a second call finds null and does nothing.
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of its activity is already gone.
            }
        }
    }
}
