/*
 * Thin wrapper that sends debug messages to Logcat under a tag given by the caller.
 */
package app.util;

import android.util.Log;

import app.base.LogConfig;

/**
 * 日志
 */
public class LogUtil {

    static {
        String tag = LogConfig.tag;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
