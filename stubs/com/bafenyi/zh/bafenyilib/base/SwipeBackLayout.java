package com.bafenyi.zh.bafenyilib.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back layout of the Bafenyi SDK (outside SDK, not served by any
 * registry): wraps the activity's content; with the gesture enabled, a horizontal drag that starts
 * at the left edge moves the content to the right, and a release past a third of the width (or a
 * fast fling) slides it out and finishes the activity, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Share of the width past which a release finishes the activity. */
    private static final float FINISH_THRESHOLD = 0.3f;
    /** Alpha of the dim shown left of the content while it is dragged. */
    private static final int SCRIM_ALPHA = 0x99;
    /** Duration of a slide over the full width. */
    private static final long FULL_SLIDE_DURATION = 300;

    private final int edgeSize;
    private final int touchSlop;
    private final float flingVelocity;
    private Activity activity;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeBackLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        edgeSize = (int) (20 * density + 0.5f);
        flingVelocity = 400 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the activity's content views into this layout and puts it in their place. */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child, child.getLayoutParams());
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
        if (!enable && dragging) {
            dragging = false;
            tracking = false;
            animateTo(0, false);
        }
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        if (activity == null) {
            return;
        }
        int width = getWidth();
        if (width <= 0) {
            // Not laid out yet: nothing to slide.
            finishActivity();
            return;
        }
        tracking = false;
        dragging = false;
        animateTo(width, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || activity == null || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    trackVelocity(ev);
                    checkDragStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    stopTracking();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || activity == null || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                startTracking(ev);
                return tracking || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                trackVelocity(ev);
                if (!dragging) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    setContentOffset(Math.max(0, Math.min(getWidth(), ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackVelocity(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    if (offset > getWidth() * FINISH_THRESHOLD || xVelocity > flingVelocity) {
                        animateTo(getWidth(), true);
                    } else {
                        animateTo(0, false);
                    }
                }
                boolean handled = tracking;
                stopTracking();
                return handled;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    animateTo(0, false);
                }
                stopTracking();
                return true;
            default:
                return tracking;
        }
    }

    private void startTracking(MotionEvent ev) {
        dragging = false;
        tracking = ev.getX() <= edgeSize && animator == null;
        downX = ev.getX();
        downY = ev.getY();
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        if (tracking) {
            trackVelocity(ev);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /** A drag starts once the finger moved right past the touch slop, more than vertically. */
    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = Math.abs(ev.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (dy > touchSlop && dy > dx) {
            // A vertical move belongs to the content.
            tracking = false;
        }
    }

    private void stopTracking() {
        tracking = false;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void setContentOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(value);
        }
        int width = getWidth();
        if (value > 0 && width > 0) {
            int alpha = (int) (SCRIM_ALPHA * (1f - Math.min(1f, value / width)));
            setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void animateTo(float target, final boolean finishAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        int width = Math.max(1, getWidth());
        long duration = Math.max(1, (long) (FULL_SLIDE_DURATION * Math.abs(target - offset) / width));
        final ValueAnimator slide = ValueAnimator.ofFloat(offset, target);
        slide.setDuration(duration);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContentOffset((Float) animation.getAnimatedValue());
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == slide) {
                    animator = null;
                }
                if (!cancelled && finishAtEnd) {
                    finishActivity();
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
