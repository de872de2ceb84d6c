/*
 * Smooth scroller for the strokes list that snaps the target row to the start, which is the top in
 * vertical lists. Only the context argument is used.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.belnorex.dictionaries.activity.StrokesActivity;

public class StrokesTopSnapScroller extends LinearSmoothScroller {
    public StrokesTopSnapScroller(StrokesActivity strokesActivity, Context context) {
        super(context);
    }
    @Override
    public int getVerticalSnapPreference() {
        // 顶部对齐
        return SNAP_TO_START;
    }
}
