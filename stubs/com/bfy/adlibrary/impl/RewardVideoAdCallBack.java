package com.bfy.adlibrary.impl;

/**
 * Stand-in for the ad SDK's reward video callback (outside SDK, not served by any registry).
 */
public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean cache);

    void onCloseRewardVideo(boolean success);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onErrorRewardVideo(boolean adError, String adNetworkName, int adNetworkSlotId, boolean isSAdaptAD);
}
