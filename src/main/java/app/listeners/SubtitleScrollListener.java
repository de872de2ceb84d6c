/*
 * Keeps a sticky subtitle above the search-condition list in step with scrolling.
 * onScrollStateChanged caches the subtitle's height. onScrolled tracks the first visible row in
 * activity.offset, reloads the subtitle's text and style when that row changes, and pushes the
 * subtitle up as the next row's top reaches it. isPending, subTitleSelected and subTitleHeight on
 * the activity carry the state between calls.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.dictionaries.activity.SearchConditionActivity1;
import com.belnorex.dictionaries.base.MyApplication;

public class SubtitleScrollListener extends RecyclerView.OnScrollListener {
    public final SearchConditionActivity1 activity;

    public SubtitleScrollListener(SearchConditionActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Height is refreshed only on scroll-state changes, so onScrolled relies on the last
        // cached value.
        activity.subTitleHeight = activity.subTitle.getHeight();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 获取当前位置
        int currentPosition = activity.layoutManager.findFirstVisibleItemPosition();
        // While isPending is set, offset -1 guarantees the row counts as new. Its style is then
        // applied outright instead of being compared with subTitleSelected, and isPending is
        // cleared further down.
        if (activity.isPending) activity.offset = -1;
        activity.Log(new StringBuilder("mCurrentPosition == ").append(activity.offset).append("  currentPosition").append(currentPosition).toString());
        // A row change resets the subtitle offset to 0 before the push check below may move it
        // again.
        if (activity.offset != currentPosition) {
            activity.offset = currentPosition;
            activity.subTitle.setY(0);
            activity.subTitle.setText(activity.sqlList.get(currentPosition).getL());
            if (activity.isPending) {
                activity.subTitle.setTypeface(activity.sqlList.get(currentPosition).isSelect ?
                        MyApplication.boldTypeface : MyApplication.regularTypeface);
                activity.subTitle.setSelected(activity.sqlList.get(currentPosition).isSelect);
            } else {
                // Typeface and selection change only when isSelect differs from the last row
                // shown, which subTitleSelected caches.
                if (activity.subTitleSelected != activity.sqlList.get(currentPosition).isSelect) {
                    activity.subTitle.setTypeface(activity.sqlList.get(currentPosition).isSelect ?
                            MyApplication.boldTypeface : MyApplication.regularTypeface);
                    activity.subTitle.setSelected(activity.sqlList.get(currentPosition).isSelect);
                }
            }
            activity.isPending = false;
            activity.subTitleSelected = activity.sqlList.get(currentPosition).isSelect;
        } else {
            activity.subTitle.setY(0);
        }
        // Push effect: with subTitleHeight 50 and the next row's top at 20, setY(-30) lifts the
        // subtitle 30 px. A top above 50 keeps it at 0, and no next view leaves the earlier Y in
        // place.
        View nextView = activity.layoutManager.findViewByPosition(activity.offset + 1);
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
