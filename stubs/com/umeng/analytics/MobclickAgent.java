package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK's event API (outside SDK, not served by any
 * registry): it records nothing and sends nothing.
 */
public final class MobclickAgent {

    /** How pages are collected. */
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
