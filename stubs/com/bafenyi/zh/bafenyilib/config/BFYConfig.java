package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Bafenyi SDK's remote config (outside SDK, not served by any registry): the
 * params come from the file params.json shipped beside this class instead of the maker's server;
 * app version and version code come from the package.
 */
public final class BFYConfig {

    private static final String PARAMS_FILE = "params.json";

    private static JsonObject params;
    private static String lastUpdateTime = "";
    private static String appId = "";
    private static String appSecret = "";

    private BFYConfig() {
    }

    /**
     * Reads the params file again; on success the given time becomes the last update time.
     * Returns whether the file could be read.
     */
    public static synchronized boolean reloadParams(String updateTime) {
        JsonObject loaded = readParams();
        if (loaded == null) {
            if (params == null) {
                params = new JsonObject();
            }
            return false;
        }
        params = loaded;
        lastUpdateTime = updateTime == null ? "" : updateTime;
        return true;
    }

    private static JsonObject readParams() {
        InputStream in = BFYConfig.class.getResourceAsStream(PARAMS_FILE);
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            return root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static synchronized JsonObject params() {
        if (params == null) {
            JsonObject loaded = readParams();
            params = loaded == null ? new JsonObject() : loaded;
        }
        return params;
    }

    /**
     * The param's value as a String (a nested object or array as its JSON text); defValue when the
     * key is absent or its value is empty.
     */
    public static String getOtherParamsForKey(String key, String defValue) {
        JsonElement value = params().get(key);
        if (value == null || value.isJsonNull()) {
            return defValue;
        }
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        return text.isEmpty() ? defValue : text;
    }

    /** Whether the device is in a restricted region; the stand-in knows of none. */
    public static boolean getTenseCity() {
        return false;
    }

    /**
     * The version code offered as an update: the params' "update_version" when it is a whole
     * number, otherwise the installed version code (no update).
     */
    public static String getUpdateVersion() {
        String value = getOtherParamsForKey("update_version", "").trim();
        if (value.matches("\\d+")) {
            return value;
        }
        return getAppVersionCode();
    }

    /** The installed package's version code. */
    public static String getAppVersionCode() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return "0";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return String.valueOf(info.getLongVersionCode());
        }
        return String.valueOf(info.versionCode);
    }

    /** The installed package's version name ("" when it has none). */
    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = Utils.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Records the app id and key that the app hands the SDK (BFYMethod.getTenseCity). */
    public static synchronized void setAppKeys(String id, String secret) {
        appId = id == null ? "" : id;
        appSecret = secret == null ? "" : secret;
    }

    /** The app id that the app handed the SDK ("" before). */
    public static synchronized String getStaticticalAppid() {
        return appId;
    }

    /** The app key that the app handed the SDK ("" before). */
    public static synchronized String getStatisticalAppSecret() {
        return appSecret;
    }

    /** The ad server name; the stand-in ad SDK has none. */
    public static String getAdServer() {
        return "";
    }

    /** The time stamp of the last params load by BFYRequest.getParams ("" before). */
    public static synchronized String getLastUpdateTime() {
        return lastUpdateTime;
    }
}
