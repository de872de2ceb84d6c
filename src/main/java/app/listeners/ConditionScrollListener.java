/*
 * Keeps a floating section title in step with a scrolling list: on each scroll it shows the label
 * of the first visible item from sqlList, styles it bold and selected by that item's isSelect, and
 * slides it up as the next item reaches it. State is shared with the activity: offset is the last
 * first-visible position, isScrolling forces a full refresh, subTitleSelected caches the last
 * style, and subTitleHeight is set in onScrollStateChanged.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.dictionaries.activity.SearchConditionActivity;
import com.belnorex.dictionaries.base.MyApplication;

public class ConditionScrollListener extends RecyclerView.OnScrollListener {

    public final SearchConditionActivity activity;

    public ConditionScrollListener(SearchConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
        //悬浮title文字显示
        if (activity.isScrolling) {
            // Resetting to -1 guarantees the check below differs, so the title text and style
            // refresh on this pass.
            activity.offset = -1;
        }
        if (activity.offset != firstVisiblePosition) {
            activity.offset = firstVisiblePosition;
            activity.subTitle.setY(0);
            activity.subTitle.setText(activity.sqlList.get(firstVisiblePosition).getL());
            if (activity.isScrolling) {
                activity.subTitle.setTypeface(activity.sqlList.get(firstVisiblePosition).isSelect ?
                        MyApplication.boldTypeface : MyApplication.regularTypeface);
                activity.subTitle.setSelected(activity.sqlList.get(firstVisiblePosition).isSelect);
            } else {
                // Without the forced refresh the typeface changes only when the selection differs
                // from the cached one, which avoids repeated restyling.
                if (activity.subTitleSelected != activity.sqlList.get(firstVisiblePosition).isSelect) {
                    activity.subTitle.setTypeface(activity.sqlList.get(firstVisiblePosition).isSelect ?
                            MyApplication.boldTypeface : MyApplication.regularTypeface);
                    activity.subTitle.setSelected(activity.sqlList.get(firstVisiblePosition).isSelect);
                }
            }
            // The forced refresh lasts one pass; the cached selection then tracks the title shown.
            activity.isScrolling = false;
            activity.subTitleSelected = activity.sqlList.get(firstVisiblePosition).isSelect;
        } else {
            activity.subTitle.setY(0);
        }
        //悬浮title上下移动效果
        View secondVisibleItem = activity.layoutManager.findViewByPosition(activity.offset + 1);
        // Push-up: with subTitleHeight 40 and the next item's top at 25, the title moves to Y -15;
        // a top of 40 or more leaves it at 0.
        if (secondVisibleItem != null) {
            if (secondVisibleItem.getTop() <= activity.subTitleHeight) {
                activity.subTitle.setY(-(activity.subTitleHeight - secondVisibleItem.getTop()));
            } else {
                activity.subTitle.setY(0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The title height is cached here, so subTitleHeight stays 0 until the first change of scroll
        // state.
        activity.subTitleHeight = activity.subTitle.getHeight();
    }
}
