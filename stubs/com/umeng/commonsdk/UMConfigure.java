package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK's configuration (outside SDK, not served by any
 * registry): it starts nothing and sends nothing.
 */
public final class UMConfigure {

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
