/*
 * Click handler that hides a container and a target view with GONE and stores true under prefKey.
 * This is the same effect BannerAdListener has when a banner hides, so both routes leave the same
 * stored state.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

/**
 * 点击隐藏布局并存储状态
 */
public final class DismissClickListener implements View.OnClickListener {
    public final String prefKey;
    public final ViewGroup container;
    public final View target;

    @Override
    public void onClick(View view) {
        PreferenceUtil.put(prefKey, true);
        container.setVisibility(View.GONE);
        target.setVisibility(View.GONE);
    }

    public DismissClickListener(String prefKey, ViewGroup container, View target) {
        this.prefKey = prefKey;
        this.container = container;
        this.target = target;
    }
}
