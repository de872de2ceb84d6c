/*
 * Hooks that RewardVideoLoader calls when the video shows, shortly after it shows, and when the
 * reward is granted.
 */
package app.reward;

public interface RewardCallback {
    void onRewardSuccessShow();
    //视频播放后
    void onDismiss();

    void onRetry();

}
