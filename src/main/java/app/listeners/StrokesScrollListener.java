/*
 * Keeps a sticky subtitle above the strokes list in step with scrolling. onScrollStateChanged
 * caches the subtitle's height. onScrolled finds the first visible row, refreshes the subtitle's
 * text and its bold or selected style when that row changes, and slides the subtitle upward as the
 * next row's top reaches it. All state lives on the activity in lastIndex, subTitleSelected,
 * fatherSelectionChanged and subTitleHeight.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.dictionaries.activity.StrokesActivity;
import com.belnorex.dictionaries.base.MyApplication;

public class StrokesScrollListener extends RecyclerView.OnScrollListener {
    public final StrokesActivity activity;

    public StrokesScrollListener(StrokesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Height is refreshed only on scroll-state changes, so onScrolled uses whatever value was
        // last cached here or set by the activity.
        activity.subTitleHeight = activity.subTitle.getHeight();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int currentPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // After a selection change, resetting lastIndex to -1 forces the block below to treat the
        // row as new and reload its text. The style is applied here directly from the row, without
        // comparing it to subTitleSelected.
        if (activity.fatherSelectionChanged) {
            activity.lastIndex = -1;
            activity.subTitle.setTypeface(activity.strokeList.get(currentPosition).isSelect ?
                    MyApplication.boldTypeface : MyApplication.regularTypeface);
            activity.subTitle.setSelected(activity.strokeList.get(currentPosition).isSelect);
            activity.fatherSelectionChanged = false;
        }
        activity.Log(new StringBuilder("mCurrentPosition == ").append
                (activity.lastIndex).append("  currentPosition")
                .append(currentPosition).toString());
        // A row change resets the subtitle offset to 0 before the push check below may move it
        // again.
        if (activity.lastIndex != currentPosition) {
            activity.lastIndex = currentPosition;
            activity.subTitle.setY(0);
            activity.subTitle.setText(activity.strokeList.get(currentPosition).getL());
            // Restyles only when isSelect differs from the last row shown, which subTitleSelected caches.
            if (activity.subTitleSelected != activity.strokeList.get(currentPosition).isSelect) {
                activity.subTitle.setTypeface(activity.strokeList.get(currentPosition).isSelect ?
                        MyApplication.boldTypeface : MyApplication.regularTypeface);
                activity.subTitle.setSelected(activity.strokeList.get(currentPosition).isSelect);
            }
            activity.fatherSelectionChanged = false;
            activity.subTitleSelected = activity.strokeList.get(currentPosition).isSelect;
        } else {
            activity.subTitle.setY(0);
        }
        // Push effect: with subTitleHeight 60 and the next row's top at 45, setY(-15) lifts the
        // subtitle 15 px. A top above 60 keeps it at 0, and no next view leaves the Y set above
        // unchanged.
        View nextView = activity.layoutManager.findViewByPosition(activity.lastIndex + 1);
        if (null != nextView) {
            int nextTop = nextView.getTop();
            if (nextTop <= activity.subTitleHeight) {
                activity.subTitle.setY(-(activity.subTitleHeight - nextView.getTop()));
            } else {
                activity.subTitle.setY(0);
            }
        }
    }
}
