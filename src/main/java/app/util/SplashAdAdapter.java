/*
 * Splash ad callback that ignores show, click and error events and only forwards skipNextPager to
 * the wrapped listener, so an error alone triggers no skip.
 */
package app.util;

import com.bfy.adlibrary.impl.SplashAdCallBack;

public final class SplashAdAdapter implements SplashAdCallBack {
    public final SkipPagerListener pager;

    @Override
    public void OnShow(boolean success) {
    }

    @Override
    public void OnClick() {
    }

    @Override
    public void OnError(boolean error, String mAdNetworkName, int mAdNetworkSlotId) {
    }

    @Override
    public void skipNextPager() {
        pager.skipNextPager();
    }

    public SplashAdAdapter(SkipPagerListener listener) {
        this.pager = listener;
    }
}
