/*
 * Smooth scroller for the strokes list that aligns the target row with the top of the view. Only
 * the context argument is used.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.belnorex.dictionaries.activity.StrokesActivity;

public class StrokesTopSnapScroller2 extends LinearSmoothScroller {

    public StrokesTopSnapScroller2(StrokesActivity strokesActivity, Context context) {
        super(context);
    }

    /**
     * SNAP_TO_START aligns the target's top edge with the parent's top edge when the scroll ends.
     */
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
