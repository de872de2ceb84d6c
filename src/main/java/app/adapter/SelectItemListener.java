/*
 * Keeps a single selected stroke item within a row's inner list and passes the choice outward. It
 * is built with the row's holder, that row's item list and the row's index. onSubItemSelected
 * updates the selection flags, refreshes the changed cells through the holder's sub-adapter, then
 * calls the outer adapter's listener.
 */
package app.adapter;

import com.belnorex.dictionaries.adapter.StorkesFatherAdapter;
import com.belnorex.dictionaries.bean.BiHuaBen;

import java.util.List;

public class SelectItemListener implements StorkesFatherAdapter.OnStrokeSelectListener{
    public final StorkesFatherAdapter.ViewHolder holder;
    public final List items;
    public final int position;

    public SelectItemListener(StorkesFatherAdapter.ViewHolder holder, List items, int position) {
        this.holder = holder;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onItemSelected(int position, int mPosition) {

    }

    @Override
    public void onSubItemSelected(int position, List<BiHuaBen.DBean.WBean> datas, String smallTitle) {
        if (holder.adapter.listener == null) return;
        // Tapping the item that is already selected does nothing, so no refresh or callback fires.
        if (((BiHuaBen.DBean) items.get(position)).isSelect) return;

        // Clears every other selected entry and refreshes only those cells. For example, with item
        // 1 selected and item 3 tapped, cell 1 is cleared and redrawn, then cell 3 is marked and
        // redrawn.
        for (int i = 0; i < items.size(); i++) {
            if (((BiHuaBen.DBean) items.get(i)).isSelect) {
                ((BiHuaBen.DBean) items.get(i)).setSelect(false);
                holder.subAdapter.notifyItemChanged(i);
            }
        }

        ((BiHuaBen.DBean) items.get(position)).setSelect(true);
        holder.subAdapter.notifyItemChanged(position);

        // Passes the row index captured at construction, not the tapped inner index, so the outer
        // listener learns which row the choice came from.
        holder.adapter.listener.onSubItemSelected(this.position, datas, smallTitle);
    }
}
