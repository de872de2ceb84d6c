package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Umeng analytics SDK's event API (outside SDK, not served by any
 * registry): events are kept in memory only, and only once analytics was started with
 * UMConfigure.init (as the app does only with the phone-state permission).
 */
public final class MobclickAgent {

    /** How pages are collected. */
    public enum PageMode {
        AUTO,
        MANUAL
    }

    private static final List<String> EVENTS = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** Keeps the event id, if analytics was started. */
    public static void onEvent(Context context, String eventId) {
        if (!UMConfigure.isInit()) {
            return;
        }
        synchronized (EVENTS) {
            EVENTS.add(eventId);
        }
    }
}
