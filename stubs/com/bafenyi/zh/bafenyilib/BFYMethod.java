package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Bafenyi SDK's entry points (outside SDK, not served by any registry): never in
 * review, ads allowed, no restricted region; share, web pages, store page and update download are
 * plain Android intents (the web pages are placeholders under https://example.com/); the update
 * check compares the params' update version with the installed version code.
 */
public final class BFYMethod {

    private static final String TAG = "BFYMethod";
    private static final String PAGE_BASE = "https://example.com/";
    /** A dependency declaration: implementation 'group:artifact:version'. */
    private static final Pattern DEPENDENCY =
            Pattern.compile("^implementation\\s+['\"]([^'\":]+):([^'\":]+):([^'\"]+)['\"]");

    private BFYMethod() {
    }

    /** The stand-in is never in review. */
    public static boolean isReviewState() {
        return false;
    }

    /** The stand-in always allows ads (the ad stand-in fills none). */
    public static boolean isShowAdState() {
        return true;
    }

    /** Keeps the app id and key, then answers "not a restricted region" on the main looper. */
    public static void getTenseCity(String appId, String appKey, String channel,
                                    final BFYMethodListener.ITenseCityCallback callback) {
        BFYConfig.setAppKeys(appId, appKey);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onShowResult(true, false, "", "");
            }
        });
    }

    public static void setPhoneState(boolean allowed) {
    }

    /** Nothing is reported. */
    public static void report(Context context, String channel) {
    }

    /** Starts a plain-text share of the app's name and page. */
    public static void share(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " " + PAGE_BASE + "app/" + activity.getPackageName());
        start(activity, intent);
    }

    /** Opens the page of the given kind in a browser. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String page;
        switch (type) {
            case UrlTypeMoreApp:
                page = "more-apps";
                break;
            case UrlTypeFeedBack:
                page = "feedback";
                break;
            case UrlTypePrivacy:
                page = "privacy";
                break;
            case UrlTypeUserAgreement:
            default:
                page = "terms";
                break;
        }
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse(PAGE_BASE + page + "?app=" + activity.getPackageName())));
    }

    /** Opens the app's store page. */
    public static void score(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Answers on the main looper: ShowUpdateTypeNormal when the params offer a version code above
     * the installed one, otherwise ShowUpdateTypeNone.
     */
    public static void getUpdateType(boolean silent, boolean manual,
                                     final BFYMethodListener.GetUpdateResult callback) {
        final Enum.ShowUpdateType type = Long.parseLong(BFYConfig.getUpdateVersion())
                > Long.parseLong(BFYConfig.getAppVersionCode())
                ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(type);
            }
        });
    }

    /** Opens the download page of the newer version. */
    public static void updateApk(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse(PAGE_BASE + "download/" + activity.getPackageName() + ".apk")));
    }

    /**
     * The versions of the SDK's own libraries (artifacts named after the SDK) among the given
     * dependency lines, comma-separated in line order; commented-out lines are skipped, a leading
     * "v" is dropped. For example "2.8.6,2.0.3,3.0.1".
     */
    public static String getRelyVersion(String[] dependencyLines) {
        StringBuilder versions = new StringBuilder();
        if (dependencyLines == null) {
            return "";
        }
        for (String line : dependencyLines) {
            if (line == null) {
                continue;
            }
            Matcher matcher = DEPENDENCY.matcher(line.trim());
            if (!matcher.find()) {
                continue;
            }
            String artifact = matcher.group(2).toLowerCase();
            if (!artifact.contains("bafenyi") && !artifact.contains("bfy")) {
                continue;
            }
            String version = matcher.group(3).trim();
            if (version.startsWith("v") || version.startsWith("V")) {
                version = version.substring(1);
            }
            if (versions.length() > 0) {
                versions.append(',');
            }
            versions.append(version);
        }
        return versions.toString();
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent, e);
        }
    }
}
