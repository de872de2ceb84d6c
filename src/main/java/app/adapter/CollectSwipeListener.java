package app.adapter;

import com.belnorex.dictionaries.adapter.CollectAdapter;
import com.belnorex.dictionaries.swipeitemlayout.BGASwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the view holder for swipe callbacks on a collected item.
 */
public class CollectSwipeListener implements BGASwipeItemLayout.BGASwipeItemLayoutDelegate {

    public final CollectAdapter.ViewHolder holder;

    public CollectSwipeListener(CollectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Closes the other open rows and keeps this one in openedLayouts, so that a tap closes it.
     */
    @Override
    public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
        CollectAdapter adapter = (CollectAdapter) holder.getBindingAdapter();
        if (adapter == null) return;
        adapter.closeOpenedLayouts();
        adapter.openedLayouts.add(swipeItemLayout);
    }

    /**
     * Drops the row from openedLayouts. The list is replaced, not changed in place, because the
     * adapter may be looping over it while it closes its rows.
     */
    @Override
    public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
        CollectAdapter adapter = (CollectAdapter) holder.getBindingAdapter();
        if (adapter == null) return;
        List<BGASwipeItemLayout> opened = new ArrayList<>(adapter.openedLayouts);
        opened.remove(swipeItemLayout);
        adapter.openedLayouts = opened;
    }

    /**
     * Only one row is open at a time: the others close when this one starts to open.
     */
    @Override
    public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
        CollectAdapter adapter = (CollectAdapter) holder.getBindingAdapter();
        if (adapter == null) return;
        adapter.closeOpenedLayouts();
    }

}
