package app.adapter;

import com.belnorex.dictionaries.adapter.CollectAdapter;
import com.belnorex.dictionaries.swipeitemlayout.BGASwipeItemLayout;

/**
 * Keeps the view holder for swipe callbacks on a collected item.
 */
public class CollectSwipeListener implements BGASwipeItemLayout.f_2 {

    public final CollectAdapter.ViewHolder holder;

    public CollectSwipeListener(CollectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

}
