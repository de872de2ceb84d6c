package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Bafenyi SDK's base activity (outside SDK, not served by any registry): a
 * FragmentActivity template that runs {@link #onPrepareCreate()} before super.onCreate, sets the
 * content from {@link #getBaseLayout()}, wraps it in a {@link SwipeBackLayout}, then calls
 * {@link #initBaseView(Bundle)} and {@link #initAnylayerShow()}.
 */
public abstract class BFYBaseActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an inflater factory can still be installed here.
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /** Layout resource of the screen. */
    public abstract int getBaseLayout();

    /** Called once the content view is set. */
    public abstract void initBaseView(Bundle savedInstanceState);

    /** Called after {@link #initBaseView(Bundle)}. */
    public abstract void initAnylayerShow();

    /** Called before super.onCreate; empty by default. */
    public void onPrepareCreate() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
