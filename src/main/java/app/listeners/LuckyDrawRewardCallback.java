/*
 * Handles reward callback events for a lucky-draw prize, where prize -1 stands for VIP and any
 * other value is a count added to lookCount. onRetry grants the prize and records a marker under
 * isShowSignInSuccessAnyLayer. onRewardSuccessShow dismisses the dialog and resets that key to -1.
 * For VIP it then posts ArgsHolder(1) on EventBus and finishes the activity; otherwise it shows
 * the prize dialog.
 */
package app.listeners;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.LuckyDrawActivity;

import com.blankj.utilcode.util.SPUtils;
import app.reward.RewardCallback;
import app.util.ArgsHolder;
import app.util.LoginPrefs;

import org.greenrobot.eventbus.EventBus;

import widgets.layer.core.DialogBuilder;

public class LuckyDrawRewardCallback implements RewardCallback {

    public final LuckyDrawActivity activity;
    public final int prize;
    public final DialogBuilder dialog;

    public LuckyDrawRewardCallback(LuckyDrawActivity activity, int prize, DialogBuilder dialog) {
        this.activity = activity;
        this.prize = prize;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onRetry() {
        int showValue;
        if (prize == -1) {
            LoginPrefs loginPrefs = LoginPrefs.getInstance();
            loginPrefs.prefs.edit().putBoolean(loginPrefs.vipKey, true).apply();
            // -2 marks the VIP grant, keeping it apart from -1, which onRewardSuccessShow writes,
            // and from positive counts.
            showValue = -2;
        } else {
            int lookCount = PreferenceUtil.getInt("lookCount", 0);
            // For example, a stored 2 plus prize 3 writes 5.
            lookCount += prize;
            PreferenceUtil.put("lookCount", lookCount);
            showValue = prize;
        }
        SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", showValue);
    }

    @Override
    public void onRewardSuccessShow() {
        dialog.dismiss();
        SPUtils.getInstance().put("isShowSignInSuccessAnyLayer", -1);
        if (prize == -1) {
            EventBus.getDefault().post(new ArgsHolder(1));
            activity.finish();
        } else {
            LuckyDrawActivity.showPrizeDialog(activity, prize);
        }
    }
}
