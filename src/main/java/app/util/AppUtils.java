package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.kb81e.bo5cm.g268.R;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import app.reward.RewardVideoLoader;
import widgets.layer.core.DialogBuilder;

/**
 * Shared helpers: analytics events, dialog animators, ad gates, the notice text, assets, the
 * dictionary site connection and the status bar of some vendor systems.
 */
public class AppUtils {

    /**
     * The dictionary site that the code names; the "dictionary_url" setting may point elsewhere.
     */
    public static final String DEFAULT_BASE_URL = "https://hanyu.baidu.com/";
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0 Mobile Safari/537.36";
    /**
     * These must match the text in tv_content exactly, brackets included, or no link is made.
     */
    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    /**
     * Flipped each time a dialog that blocks the screen opens or closes.
     */
    public static boolean dialogShowing;

    /**
     * Called once the splash checks allow the flow to go on.
     */
    public interface ProceedListener {
        void onProceed();
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Turns 《用户协议》 and 《隐私政策》 in the notice dialog's text (tv_content) into links.
     */
    public static void bindNoticeDialog(Context context, DialogBuilder dialog) {
        TextView content = dialog.findView(R.id.tv_content);
        if (content == null) {
            return;
        }
        String text = content.getText().toString();
        int color = ContextCompat.getColor(context, R.color.red_cd);
        SpannableString spannable = new SpannableString(text);
        // urlType 1 opens the user agreement, any other value the privacy policy.
        setAgreementSpans(spannable, USER_AGREEMENT, context, color, 1);
        setAgreementSpans(spannable, PRIVACY_POLICY, context, color, 2);
        content.setText(spannable);
        // Clickable spans in a TextView react to taps only with a movement method set.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the default highlight drawn behind a tapped link.
        content.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Each occurrence gets its own span, so each keeps its own double-tap guard.
     */
    private static void setAgreementSpans(SpannableString spannable, String name, Context context, int color, int urlType) {
        // The text is taken once; adding spans does not change it, so the found positions stay
        // valid.
        String text = spannable.toString();
        int start = text.indexOf(name);
        while (start >= 0) {
            spannable.setSpan(new AgreementSpan(context, color, urlType), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(name, start + name.length());
        }
    }

    /**
     * The splash ad is shown in its restricted form while the ad state is off.
     */
    public static boolean isAdRestricted() {
        return !BFYMethod.isShowAdState();
    }

    /**
     * True while a full-screen or reward ad is on screen, so no second one is requested.
     */
    public static boolean isAdShowing() {
        return RewardVideoLoader.videoShowing;
    }

    /**
     * VIP users and the review state see no banner ad.
     */
    public static boolean shouldSkipAd() {
        return LoginPrefs.getInstance().isVip() || BFYMethod.isReviewState();
    }

    /**
     * Called before leaving for pay or ad pages: the next return to the foreground shows no
     * splash ad (AppLifecycleCallbacks reads and clears "banAd").
     */
    public static void closeAd(Activity activity) {
        PreferenceUtil.put("banAd", true);
    }

    /**
     * Called when a dialog opens and again when it closes; while it shows, swiping back cannot
     * close the screen under it.
     */
    public static void toggleDialogState(BFYBaseActivity activity) {
        // Every open needs exactly one matching close. A missed or doubled call inverts the flag,
        // and swipe back then works only while a dialog shows.
        dialogShowing = !dialogShowing;
        activity.setSwipeBackEnable(!dialogShowing);
    }

    /**
     * Dialog content grows in from 80 % while fading in.
     */
    public static Animator createInAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(300);
        return set;
    }

    public static Animator createOutAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        // Starts from the current values, so an in-animation cut short does not jump back to full
        // size before shrinking.
        set.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, target.getScaleX(), 0.8f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, target.getScaleY(), 0.8f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        return set;
    }

    /**
     * Search dialog content slides down from above its place while fading in.
     */
    public static Animator createSearchInAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        // The view starts one full height above its place, e.g. a height of 400 px starts at
        // translationY -400.
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -viewHeight(target), 0f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(300);
        return set;
    }

    public static Animator createSearchOutAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), -viewHeight(target)),
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        return set;
    }

    private static float viewHeight(View target) {
        // Before the first layout getHeight is 0, so the measured height is used. If both are 0
        // there is no slide, only the fade.
        return target.getHeight() > 0 ? target.getHeight() : target.getMeasuredHeight();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5 and gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Colours every occurrence of keyword in text; an empty keyword leaves the text plain.
     */
    public static SpannableString highlightKeyword(int color, String text, String keyword) {
        // Null text is treated as empty.
        String source = text == null ? "" : text;
        SpannableString spannable = new SpannableString(source);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int start = source.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so overlapping matches are skipped: "aa" in
            // "aaa" is coloured only once.
            start = source.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }

    /**
     * Reads a file from assets as UTF-8 text; a missing file gives an empty string.
     */
    public static String readAssetText(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned. A missing file returns "".
            Log.e("AppUtils", "readAssetText: " + fileName, e);
        }
        return builder.toString();
    }

    /**
     * The dictionary site from the "dictionary_url" setting, always ending with "/".
     */
    public static String getBaseUrl() {
        String url = SPUtils.getInstance().getString("dictionary_url", DEFAULT_BASE_URL);
        // A stored empty string falls back to the default, just like a missing key.
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        // A configured site without a trailing slash gets one, so paths can be appended directly.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A jsoup connection to a page of the dictionary site, sent to the configured site.
     */
    public static Connection getConnection(String url) {
        String target = url;
        // Only urls under the default site are redirected, keeping their path, e.g.
        // DEFAULT_BASE_URL + "zici/s" becomes getBaseUrl() + "zici/s". Any other url is used as
        // given, and a null url throws.
        if (url.startsWith(DEFAULT_BASE_URL)) {
            target = getBaseUrl() + url.substring(DEFAULT_BASE_URL.length());
        }
        // 15000 ms, so a stalled request fails after 15 seconds.
        return Jsoup.connect(target).userAgent(USER_AGENT).timeout(15000);
    }

    /**
     * 1 when there is no connected network, 2 for mobile data, 3 for wifi or any other network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, the device counts as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        // Ethernet, VPN and any other connected type count as 3.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /**
     * MIUI's dark status bar text; false on any other system.
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit is set or cleared.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's dark status bar icons; false on any other system.
     */
    public static boolean setFlymeStatusBarDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // On systems without these fields, this throws and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit is changed; the other vendor flags keep their values.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The changed params take effect only once they are set back on the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Makes a translucent activity opaque again before it is swiped away; failures are ignored.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            Log.d("AppUtils", "convertFromTranslucent: " + t);
        }
    }
}
