// Stand-in for the banner view library's com.ms.banner.Banner (not served by any registry here): a
// plain view.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ms.banner.listener.BannerListener;

/**
 * A plain frame that takes the banner's place in layouts; it shows only what is put in it.
 */
public class Banner extends FrameLayout {

    public BannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
