/*
 * Shows PinYinSql rows as an expandable two-level list: each row is a title over a nested list of
 * its DBean entries, or a bare divider line when its label is "123". The host fills sqlList and
 * sets lineHeight. The rows' isSelect flags are state shared between binding, which expands and
 * bolds only selected rows, and onTitleClick, which rewrites them on a title tap and reports
 * positions to the listener. A tap on a nested entry travels through a SearchSelectListener built
 * per row, and layoutType, fixed at construction, picks between two row layouts.
 */
package com.belnorex.dictionaries.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chinese.dictionary.app.R;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.DBean;
import com.belnorex.dictionaries.bean.PinYinSql;
import com.belnorex.dictionaries.bean.SBean;

import app.adapter.SearchSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFatherAdapter extends RecyclerView.Adapter {
    public List<PinYinSql> sqlList = new ArrayList<>();
    public FragmentActivity activity;
    public OnItemSelectListener listener;

    /**
     * Callbacks for both levels: onItemSelected gets the tapped title's position and the highest
     * index that was selected before the tap, or 0 if the tap only deselected or none was
     * selected; onSubItemSelected gets a nested entry's position and its SBean list.
     */
    public interface OnItemSelectListener{

        void onItemSelected(int i,  int lastIndex);
        void onSubItemSelected(int i, List<SBean> subList);
    }

    public SearchFatherAdapter(FragmentActivity activity, OnItemSelectListener listener,int layoutType) {
        this.activity = activity;
        this.listener = listener;
        this.layoutType=layoutType;

    }
    /**
     * Value 123 inflates item_search_father_layout for each row; any other value inflates
     * item_search_father_2_layout.
     */
    public int layoutType = 0;
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ignores the argument and always enables stable ids, so RecyclerView keys rows by getItemId,
     * which is the position.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {

        return sqlList.size();
    }

    /**
     * Pixel height given to the divider line of "123" rows; the host sets it, and it stays 0 if
     * never set.
     */
    public int lineHeight;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder titleHolder = (ViewHolder) holder;
        PinYinSql sql = sqlList.get(position);
        // Every bind restores the normal layout first because holders are recycled: a holder that
        // showed a divider must get its title and list back when reused for a normal row.
        titleHolder.tv_line.setVisibility(View.GONE);
        titleHolder.tvSubTitle.setVisibility(View.VISIBLE);
        titleHolder.rvList.setVisibility(View.VISIBLE);
        // "123" marks a divider row that only shows the line
        if (sql.getL().equals("123")){
            titleHolder.tv_line.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams para = titleHolder.tv_line.getLayoutParams();
            para.height=lineHeight;
            titleHolder.tv_line.setLayoutParams(para);
            titleHolder.tvSubTitle.setVisibility(View.GONE);
            titleHolder.rvList.setVisibility(View.GONE);
        }else {
            List<DBean> beans = sql.getD();
            titleHolder.tvSubTitle.setText(sql.getL());
            titleHolder.tvSubTitle.setSelected(sql.isSelect);
            // A fresh nested adapter and layout manager are made on each bind, and the
            // SearchSelectListener is built from this holder, the entries and the row position, so
            // nothing from the holder's previous row carries over.
            titleHolder.subAdapter = new ItemAdapter(new SearchSelectListener(titleHolder, beans, position));
            titleHolder.rvList.setLayoutManager(new LinearLayoutManager(activity));
            titleHolder.rvList.setAdapter(titleHolder.subAdapter);
            titleHolder.tvSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleHolder.onTitleClick(sql, position, view);
                }
            });
            // Only selected rows show their nested list and bold title; the others stay collapsed
            // in the regular typeface.
            titleHolder.rvList.setVisibility(sql.isSelect ? View.VISIBLE : View.GONE);
            titleHolder.tvSubTitle.setTypeface(sql.isSelect ? MyApplication.boldTypeface : MyApplication.regularTypeface);
            titleHolder.subAdapter.items = beans;
            titleHolder.subAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate( (layoutType==123)?R.layout.item_search_father_layout:
                R.layout.item_search_father_2_layout, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sub_title)
        public TextView tvSubTitle;

        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.tv_line)
        public TextView tv_line;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public SearchFatherAdapter adapter = SearchFatherAdapter.this;
        public int selectedPosition = 0;
        public ItemAdapter subAdapter;
        /**
         * Toggles the tapped title. A selected title is just cleared and lastIndex stays 0;
         * otherwise every row is cleared while noting the last selected index, and the tapped row
         * is set. Example: five rows with row 2 selected, tapping row 4 leaves only row 4 selected
         * and reports (4, 2). Without a listener nothing changes.
         */
        public void onTitleClick(PinYinSql sql, int position, View itemView) {
            Log.d(" --------------- " ,  "11111111111111");
            if (listener == null) {
                return ;
            }
            int lastIndex = 0;
            if (sql.isSelect) {
                sql.isSelect = false;
            } else {
                for (int i = 0; i < sqlList.size(); i++) {
                    if (sqlList.get(i).isSelect) {
                        lastIndex = i;
                    }
                    sqlList.get(i).isSelect = false;
                }
                sqlList.get(position).setSelect(true);
            }
            Log.d(" --------------- " ,  "222222222222222");
            listener.onItemSelected(position, lastIndex);
        }

    }


    /**
     * Nested list for one title; its listener field shadows the outer adapter's, so taps go to the
     * SearchSelectListener passed in, not to the adapter's listener.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        public List<DBean> items = new ArrayList<>();
        public OnItemSelectListener listener;

        public ItemAdapter(OnItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            DBean bean = items.get(position);
            // Shows the entry's P text and mirrors its isSelect flag in the view's selected state.
            holder1.tvContent.setText(bean.getP());
            holder1.tvContent.setSelected(bean.isSelect);
            holder1.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder1.onItemClick(position, bean, view);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_father_1_layout, parent, false));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tvContent;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content);
            }


            /**
             * Reports the entry's position in the nested list and its S list; with a null listener
             * the tap does nothing.
             */
            public void onItemClick(int position, DBean bean, View v) {
                if (listener != null) {
                    listener.onSubItemSelected(position, bean.getS());
                }
            }
        }

    }
}
