/*
 * Handles reward callback events for a details screen. Dismissal logs an analytics event and retry
 * does nothing. A successful show closes the shared VIP dialog if it is open, adds one to the
 * stored lookCount, and opens the word at key and position.
 */
package app.listeners;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.dictionaries.activity.DetailsActivity;

import app.reward.RewardCallback;
import app.util.AppUtils;

public final class DetailsRewardCallback implements RewardCallback {
    public final BFYBaseActivity activity;
    public final String key;
    public final int position;

    public DetailsRewardCallback(BFYBaseActivity activity, String key, int position) {
        this.activity = activity;
        this.key = key;
        this.position = position;
    }

    @Override
    public void onDismiss() {
        AppUtils.onEvent(activity, "007_2.0.0_function5");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRewardSuccessShow() {
        if (DetailsActivity.vipDialog.isShowing()) DetailsActivity.vipDialog.dismiss();
        // lookCount defaults to 0 when nothing is stored yet, so the first success writes 1.
        int lookCount = PreferenceUtil.getInt("lookCount", 0);
        lookCount += 1;
        PreferenceUtil.put("lookCount", lookCount);
        DetailsActivity.openWordChecked(activity, key, position);
    }
}
