package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK's configuration (outside SDK, not served by any
 * registry): it only remembers that it was started; nothing is sent anywhere.
 */
public final class UMConfigure {

    private static boolean initDone;
    private static boolean processEvent;
    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    /** Keeps the app key and channel; collects nothing yet. */
    public static synchronized void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /** Starts analytics; events are kept from now on. */
    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        initDone = true;
    }

    public static synchronized void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    /** Whether {@link #init(Context, int, String)} was called. */
    public static synchronized boolean isInit() {
        return initDone;
    }
}
