/*
 * Handles a choice inside one group's sub-list: it leaves only the chosen DBean in list selected,
 * forwards the group position and sub-items to the outer adapter's listener, refreshes the
 * sub-adapter and records the index on the holder.
 */
package app.adapter;

import com.belnorex.dictionaries.adapter.SearchFatherAdapter;
import com.belnorex.dictionaries.bean.DBean;
import com.belnorex.dictionaries.bean.SBean;

import java.util.List;

public class SearchSelectListener implements SearchFatherAdapter.OnItemSelectListener {

    public final SearchFatherAdapter.ViewHolder holder;
    public final List list;
    public final int position;

    public SearchSelectListener(SearchFatherAdapter.ViewHolder holder, List list, int position) {
        this.holder = holder;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onSubItemSelected(int subPosition, List<SBean> subCategoryProducts) {
        // Nothing changes without an outer listener, and picking the already selected item is
        // ignored, so no repeat callback fires.
        if (holder.adapter.listener == null) {
            return;
        }
        if (((DBean)list.get(subPosition)).isSelect) {
            return;
        }
        // Clearing every flag first means only the chosen item stays selected.
        for (int i = 0; i < list.size(); i++) {
            ((DBean) list.get(i)).setSelect(false);
        }
        ((DBean)list.get(subPosition)).setSelect(true);
        holder.adapter.listener.onSubItemSelected(position, subCategoryProducts);
        // Redraws all items: the stored index belongs to the holder, which a rebind may give another group.
        holder.subAdapter.notifyItemChanged(subPosition);//重置subAdapter的选取状态
        holder.subAdapter.notifyDataSetChanged();
        holder.selectedPosition = subPosition;
    }

    @Override
    public void onItemSelected(int position, int subPosition) {

    }
}
