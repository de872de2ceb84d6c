// Stand-in for the flow layout library's com.zhy.view.flowlayout.TagAdapter (not served by any registry
// here).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}, one per item of its list.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The view that shows the item at this position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
