/*
 * Shows a list of SBean items in two forms: beans with type 1 are header rows with their own
 * layout, and the rest use a layout and binding picked by the adapter-wide type given to setData.
 * Every click handler sends the bean's content string to the ItemClickListener when one is set.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.SBean;

import java.util.ArrayList;
import java.util.List;

public class SonSearchAdapter extends RecyclerView.Adapter {

    public FragmentActivity activity;
    public ItemClickListener itemClickListener;
    public List<SBean> items = new ArrayList<>();
    public int type;

    public SonSearchAdapter(FragmentActivity activity, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference, then redraws everything; type is set together with
     * items because both the view types and the binding read it.
     */
    public void setData(List<SBean> items, int type) {
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    public class SonViewHolder extends RecyclerView.ViewHolder {
        public TextView subTitle;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView pinyin;
        public View layout;

        public SonViewHolder(@NonNull View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title_1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title_2);
            pinyin = itemView.findViewById(R.id.tv_pinyin);
            layout = itemView.findViewById(R.id.ll_layout);
        }

        /**
         * Both handlers forward the same content string, so title and content clicks behave alike.
         */
        public void onTitleClick(SBean bean, View v) {
            if (itemClickListener != null) itemClickListener.onItemClick(bean.getContent());
        }

        public void onContentClick(SBean bean, View v) {
            if (itemClickListener != null) itemClickListener.onItemClick(bean.getContent());
        }
    }

    public interface ItemClickListener {
        void onItemClick(String text);
    }

    @Override
    public int getItemViewType(int position) {
        // Header beans map to view type 1; every other bean uses the adapter-wide type as its view
        // type, so holders are recycled only between rows of the same kind.
        return items.get(position).getType() == 1 ? 1 : type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers use layout 3; other rows use the son_1 layout when type is 123 and the son_2
        // layout for any other value.
        View inflate = activity.getLayoutInflater().inflate(viewType == 1 ? R.layout.item_search_son_layout_3 :
                (type == 123 ? R.layout.item_search_son_1_layout : R.layout.item_search_son_2_layout), parent, false);
        return new SonViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SonViewHolder sonViewHolder = (SonViewHolder) holder;
        SBean sBean = items.get(position);
        if (sBean.getType() == 1) {
            // Header text is the bean's p value, with a fixed suffix appended unless type is 123.
            sonViewHolder.subTitle.setText(sBean.getP() + (type == 123 ? "" : "画"));
        } else if (type == 124) {
            sonViewHolder.pinyin.setText(sBean.getP());
            sonViewHolder.subTitle2.setText(sBean.getContent());
            sonViewHolder.pinyin.setVisibility(View.VISIBLE);
            sonViewHolder.layout.setOnClickListener(v -> sonViewHolder.onTitleClick(sBean, v));
        } else {
            sonViewHolder.subTitle1.setText(sBean.getContent());
            sonViewHolder.subTitle1.setOnClickListener(v -> sonViewHolder.onContentClick(sBean, v));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
