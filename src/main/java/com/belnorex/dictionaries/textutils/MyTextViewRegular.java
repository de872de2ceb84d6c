/*
 * Shows its text in the regular typeface held by MyApplication, which is applied once when the
 * view is inflated from a layout.
 */
package com.belnorex.dictionaries.textutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belnorex.dictionaries.base.MyApplication;

/**
 * TextView in the app's regular typeface.
 */
public class MyTextViewRegular extends TextView {

    public MyTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // While that typeface is still null, the view keeps its default typeface, and nothing
        // applies the regular one later.
        if (MyApplication.regularTypeface != null) {
            setTypeface(MyApplication.regularTypeface);
        }
    }
}
