/*
 * Banner ad callback that shows the container and view when the ad shows. On hide it sets both to
 * GONE, freeing their layout space, and records true under prefKey.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.impl.BannerAdCallback;

/**
 * 横幅广告回调
 */
public final class BannerAdListener implements BannerAdCallback {
    public final ViewGroup container;
    public final View view;
    public final String prefKey;

    @Override
    public void onShow() {
        container.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        // The flag is written before the views are hidden and is never reset here, so it stays
        // true after a single hide.
        PreferenceUtil.put(prefKey, true);
        container.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    public BannerAdListener(ViewGroup container, View view, String prefKey) {
        this.container = container;
        this.view = view;
        this.prefKey = prefKey;
    }
}
