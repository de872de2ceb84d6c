package com.belnorex.dictionaries.uitls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.dictionaries.base.MyApplication;

/**
 * A row of tabs: each child view that the layout puts inside is one tab with its own title. A tap
 * selects the tab and reports its index; the selected tab is bold and fully opaque.
 */
public class CustomTab extends LinearLayout {

    public OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are bound once, with each index fixed here, so children added after inflation
        // get no tap handling.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setSelectTab(index);
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            });
        }
        // The first tab starts selected without calling the listener.
        setSelectTab(0);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside 0..childCount-1 leaves every tab unselected at half alpha. Only TextView
     * children switch typeface; other children change only their selected state and alpha.
     */
    public void setSelectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setAlpha(selected ? 1f : 0.5f);
            if (tab instanceof TextView) {
                ((TextView) tab).setTypeface(selected ? MyApplication.boldTypeface : MyApplication.regularTypeface);
            }
        }
    }
}
