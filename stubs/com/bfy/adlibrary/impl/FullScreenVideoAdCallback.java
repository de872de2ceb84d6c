package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's full-screen video callback (outside SDK, not served by any registry).
 */
public interface FullScreenVideoAdCallback {
    void OnClose();

    void onRewardSuccessShow();

    void error(boolean isLoadError, String errorMessage, int code);
}
