// Stand-in for the over-scroll bounce library's decorator (not served by any registry here).
package ui.widget.scroll.bounce.decor;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ui.widget.scroll.bounce.decor.adapters.RecyclerViewDecorAdapter;

/**
 * Over-scroll bounce for a list: a drag that goes on past the list's start or end moves the whole
 * view by half the drag distance, and on release the view springs back. Built once per list; it
 * watches the list's touches from then on and turns off the platform's over-scroll glow.
 */
public class BounceDecorator implements View.OnTouchListener {

    private static final float DRAG_RATIO = 0.5f;
    private static final long MIN_BACK_DURATION = 200L;
    private static final long MAX_BACK_DURATION = 500L;

    private final RecyclerViewDecorAdapter adapter;
    private final View view;
    private float lastPosition = Float.NaN;
    private float offset;
    private ObjectAnimator backAnimator;

    public BounceDecorator(RecyclerViewDecorAdapter adapter) {
        this.adapter = adapter;
        this.view = adapter.getView();
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean vertical = adapter.isVertical();
        // Screen coordinates, because moving the view changes the event's own coordinates.
        float position = vertical ? event.getRawY() : event.getRawX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPosition = position;
                if (backAnimator != null && backAnimator.isRunning()) {
                    backAnimator.cancel();
                    offset = vertical ? view.getTranslationY() : view.getTranslationX();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(lastPosition)) {
                    // The list may get a drag whose down event went to a child.
                    lastPosition = position;
                    return false;
                }
                float delta = position - lastPosition;
                lastPosition = position;
                if (offset == 0f) {
                    boolean pastStart = delta > 0 && adapter.isInAbsoluteStart();
                    boolean pastEnd = delta < 0 && adapter.isInAbsoluteEnd();
                    if (!pastStart && !pastEnd) {
                        return false;
                    }
                }
                float next = offset + delta * DRAG_RATIO;
                if (offset != 0f && Math.signum(next) != Math.signum(offset)) {
                    // Dragged back past the rest position: the list scrolls again.
                    setOffset(0f, vertical);
                    return false;
                }
                setOffset(next, vertical);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPosition = Float.NaN;
                if (offset != 0f) {
                    springBack(vertical);
                }
                return false;
            default:
                return offset != 0f;
        }
    }

    private void setOffset(float value, boolean vertical) {
        offset = value;
        if (vertical) {
            view.setTranslationY(value);
        } else {
            view.setTranslationX(value);
        }
    }

    private void springBack(boolean vertical) {
        float from = offset;
        offset = 0f;
        float size = vertical ? view.getHeight() : view.getWidth();
        long duration = size > 0
                ? (long) (MIN_BACK_DURATION + (MAX_BACK_DURATION - MIN_BACK_DURATION) * Math.min(1f, Math.abs(from) / size))
                : MIN_BACK_DURATION;
        backAnimator = ObjectAnimator.ofFloat(view, vertical ? "translationY" : "translationX", from, 0f);
        backAnimator.setDuration(duration);
        backAnimator.setInterpolator(new DecelerateInterpolator());
        backAnimator.start();
    }
}
