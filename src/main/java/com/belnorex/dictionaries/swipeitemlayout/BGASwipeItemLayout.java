package com.belnorex.dictionaries.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that swipes open: its first child is the bottom view (the action, right-aligned),
 * its second the top view (the content). Dragging the top view left reveals the bottom view; a
 * release past half, or a fast fling, opens the row, otherwise it springs closed.
 */
public class BGASwipeItemLayout extends FrameLayout {

    /**
     * CLOSED at left 0, OPENED at minus the drag range, MOVING anywhere in between.
     */
    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    public View topView;
    public View bottomView;
    public ViewDragHelper dragHelper;
    public BGASwipeItemLayoutDelegate delegate;
    /**
     * Left of the top view: 0 closed, minus the bottom view's width when open.
     */
    public int topLeft;
    /**
     * Changed only through setStatus, so the delegate hears each transition once.
     */
    public int status = CLOSED;
    public final int minFlingVelocity;
    public boolean closing;

    /**
     * Told when the row starts to open, has opened and has closed, so a list can keep one row
     * open at a time.
     */
    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // In pixels per second, already scaled to the screen density.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are required; anything else fails at inflation, not at the first
        // swipe.
        if (getChildCount() != 2) {
            throw new IllegalStateException("BGASwipeItemLayout needs two children: the bottom view, then the top view");
        }
        bottomView = getChildAt(0);
        topView = getChildAt(1);
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void closeWithAnim() {
        smoothSlideTo(0);
    }

    /**
     * Closes at once, without animation.
     */
    public void close() {
        // Drops pending settle frames, or the next frame would move the row again after it closed.
        removeCallbacks(settleRunnable);
        // A running slide is stopped without reporting where it would have ended.
        closing = true;
        dragHelper.abort();
        closing = false;
        if (topView != null) {
            // Offsetting by minus the current left puts the top view at 0 from any position.
            topView.offsetLeftAndRight(-topView.getLeft());
        }
        // Reset so the next layout also places the row closed.
        topLeft = 0;
        setStatus(CLOSED);
    }

    private int dragRange() {
        // 0 before measuring or without a bottom view; the row then cannot be dragged at all.
        return bottomView == null ? 0 : bottomView.getMeasuredWidth();
    }

    private void smoothSlideTo(int left) {
        // smoothSlideViewTo returns false when the view is already there, so no frames are posted.
        if (topView != null && dragHelper.smoothSlideViewTo(topView, left, topView.getTop())) {
            startSettling();
        }
    }

    private void startSettling() {
        // Removing first keeps at most one settle runnable queued.
        removeCallbacks(settleRunnable);
        ViewCompat.postOnAnimation(this, settleRunnable);
    }

    /**
     * Moves the row one step on each animation frame until it has settled.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // True while the view still has distance to go; false ends the loop.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (topView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int range = dragRange();
        // The bottom view is right-aligned, e.g. width 1080 and range 240 place it from 840 to
        // 1080.
        bottomView.layout(width - range, 0, width, bottomView.getMeasuredHeight());
        // A relayout keeps the row where it was swiped to.
        int topViewLeft = Math.max(-range, Math.min(0, topLeft));
        // For example, topLeft -300 with range 240 lays the top view out at -240.
        topView.layout(topViewLeft, 0, topViewLeft + topView.getMeasuredWidth(), topView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    private void setStatus(int newStatus) {
        int oldStatus = status;
        status = newStatus;
        // The new status is stored even when no callback is sent; a repeated status reports
        // nothing.
        if (delegate == null || oldStatus == newStatus) {
            return;
        }
        if (newStatus == OPENED) {
            delegate.onBGASwipeItemLayoutOpened(this);
        } else if (newStatus == CLOSED) {
            delegate.onBGASwipeItemLayoutClosed(this);
        } else if (oldStatus == CLOSED) {
            delegate.onBGASwipeItemLayoutStartOpen(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == topView && dragRange() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range is what lets the helper take horizontal drags over clickable
            // children.
            return dragRange();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // For example, with range 240, -300 becomes -240 and 50 becomes 0.
            return Math.max(-dragRange(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The top view never moves vertically.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // The list must not scroll away a row that is being swiped.
            if (dx != 0 && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Stored even while closing, so onLayout places the row where the helper left it.
            topLeft = left;
            if (closing) {
                return;
            }
            if (left == 0) {
                setStatus(CLOSED);
            } else if (left == -dragRange()) {
                setStatus(OPENED);
            } else {
                setStatus(MOVING);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // With range 240, a slow release opens past -120 (integer half). A fling left faster
            // than the minimum opens from anywhere, and a fling right faster than it closes even
            // at -200.
            boolean open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && topLeft < -dragRange() / 2);
            // settleCapturedViewAt returns false when the view is already at the target.
            if (dragHelper.settleCapturedViewAt(open ? -dragRange() : 0, releasedChild.getTop())) {
                startSettling();
            }
        }
    }
}
