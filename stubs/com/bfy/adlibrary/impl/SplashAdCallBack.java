package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's splash ad callback (outside SDK, not served by any registry).
 */
public interface SplashAdCallBack {
    void OnShow(boolean success);

    void OnClick();

    void OnError(boolean error, String adNetworkName, int adNetworkSlotId);

    /** The splash is over (shown, skipped or failed): the app goes on. */
    void skipNextPager();
}
