package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plain stand-in for the Bafenyi payment SDK (outside SDK, not served by any registry; no payment
 * is possible here): it answers unpaid, so neither call ever reports success, unless a test has
 * called {@link #setPaidForTest(boolean)} with true.
 */
public final class PayUtil {

    private static final String TAG = "PayUtil";

    private static boolean paidForTest;

    private PayUtil() {
    }

    /** Called when an earlier paid order is found. */
    public interface OrderRestoredListener {
        void onRestored();
    }

    /** Called when a payment succeeded. */
    public interface PaySuccessListener {
        void onPaid();
    }

    /** For tests only: makes {@link #pay} succeed and {@link #checkOrderForHome} find an order. */
    public static synchronized void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static synchronized boolean isPaid() {
        return paidForTest;
    }

    /** Looks for an earlier paid order; the stand-in finds none (unless a test made it paid). */
    public static void checkOrderForHome(Application application, Activity activity, String appId,
                                         String appSecret, String goodsCode, String goodsName,
                                         String money, boolean home,
                                         final OrderRestoredListener listener) {
        if (!isPaid()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRestored();
            }
        });
    }

    /** Starts a payment; the stand-in cannot take one (unless a test made it paid). */
    public static void pay(Activity activity, String money, final PaySuccessListener listener) {
        if (!isPaid()) {
            Log.i(TAG, "payment of " + money + " not available");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPaid();
            }
        });
    }
}
