package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * Stand-in for the Bafenyi SDK's server requests (outside SDK, not served by any registry): the
 * time stamp comes from this machine's clock and the params from the file shipped with
 * {@link BFYConfig}. Answers are posted to the main looper, so they arrive later, as a network
 * answer would.
 */
public final class BFYRequest {

    private BFYRequest() {
    }

    /** Answers the current time in seconds. */
    public static void getTimeStamp(final BFYRequestListener.TimeStampResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
            }
        });
    }

    /** Reloads the params file, records the time stamp as the last update time and answers. */
    public static void getParams(final String timeStamp, String lastUpdateTime,
                                 final BFYRequestListener.GetParamsResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.onResult(BFYConfig.reloadParams(timeStamp));
            }
        });
    }
}
