package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's banner callback (outside SDK, not served by any registry).
 */
public interface BannerAdCallback {
    void onShow();

    void onHide();
}
