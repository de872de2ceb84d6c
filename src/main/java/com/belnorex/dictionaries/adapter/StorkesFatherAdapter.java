/*
 * Shows BiHuaBen rows as an expandable list: each row is a title over a nested list of its DBean
 * entries, or a bare divider line when its label is "123123". The isSelect flags on items are
 * state shared by binding and onTitleClick: a title tap rewrites them and reports positions to
 * OnStrokeSelectListener, and binding expands and bolds only selected rows. A tap on a nested
 * entry reports its position, W list and P text through a SelectItemListener built per row. The
 * host fills items and sets lineHeight.
 */
package com.belnorex.dictionaries.adapter;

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
import com.belnorex.dictionaries.bean.BiHuaBen;

import app.adapter.SelectItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以展开的adapter
 */
public class StorkesFatherAdapter extends RecyclerView.Adapter {
    public List<BiHuaBen> items = new ArrayList<>();
    public FragmentActivity activity;
    public OnStrokeSelectListener listener;


    public StorkesFatherAdapter(FragmentActivity activity, OnStrokeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onItemSelected gets the tapped position and the highest index selected before the tap, or 0
     * if the tap only deselected or none was selected; onSubItemSelected gets the entry's
     * position, its W list and its P text as title.
     */
    public interface OnStrokeSelectListener {

        void onItemSelected(int i, int lastIndex);

        void onSubItemSelected(int i, List<BiHuaBen.DBean.WBean> subList, String title);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder titleHolder = (ViewHolder) holder;
        BiHuaBen bean = items.get(position);
        // Restore the normal layout first because holders are recycled; a holder that showed a
        // divider needs its title and list back.
        titleHolder.tv_line.setVisibility(View.GONE);
        titleHolder.tvSubTitle.setVisibility(View.VISIBLE);
        titleHolder.rvList.setVisibility(View.VISIBLE);
        // "123123" marks a divider row that only shows the line
        if (bean.getL().equals("123123")){
            // The divider takes lineHeight pixels, 0 if the host never set it.
            ViewGroup.LayoutParams para = titleHolder.tv_line.getLayoutParams();
            para.height=lineHeight;
            titleHolder.tv_line.setLayoutParams(para);
            titleHolder.tv_line.setVisibility(View.VISIBLE);
            titleHolder.tvSubTitle.setVisibility(View.GONE);
            titleHolder.rvList.setVisibility(View.GONE);
        }else {
            List<BiHuaBen.DBean> beans = bean.getD();
            titleHolder.tvSubTitle.setText(bean.getL());
            titleHolder.tvSubTitle.setSelected(bean.isSelect);
            // A fresh nested adapter per bind, its SelectItemListener built from this holder, the
            // entries and the row position.
            titleHolder.subAdapter = new StrokeItemAdapter(new SelectItemListener(titleHolder, beans, position));
            titleHolder.rvList.setLayoutManager(new LinearLayoutManager(activity));
            titleHolder.rvList.setAdapter(titleHolder.subAdapter);
            titleHolder.tvSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleHolder.onTitleClick(bean, position, view);
                }
            });
            // Only selected rows expand and use the bold typeface.
            titleHolder.rvList.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
            titleHolder.tvSubTitle.setTypeface(bean.isSelect ? MyApplication.boldTypeface : MyApplication.regularTypeface);
            titleHolder.subAdapter.items = beans;
            titleHolder.subAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always item_search_father_layout; SearchFatherAdapter picks its row layout by layoutType
        // instead.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_father_layout, parent, false));
    }

    public int lineHeight;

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
        /**
         * Exposes the owning adapter through each holder.
         */
        public StorkesFatherAdapter adapter = StorkesFatherAdapter.this;

        public StrokeItemAdapter subAdapter;

        /**
         * Toggles the tapped title: a selected one is only cleared, reporting lastIndex 0;
         * otherwise all rows are cleared, the last selected index is noted, and the tapped row is
         * set. Example: rows 0 to 6 with row 1 selected, tapping row 5 leaves only row 5 selected
         * and reports (5, 1). Nothing changes without a listener.
         */
        public void onTitleClick(BiHuaBen bean, int position, View itemView) {
            if (listener == null) {
                return;
            }
            int lastIndex = 0;
            if (bean.isSelect) {
                bean.isSelect = false;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelect) {
                        lastIndex = i;
                    }
                    items.get(i).isSelect = false;
                }
                items.get(position).setSelect(true);
            }
            listener.onItemSelected(position, lastIndex);
        }

    }


    /**
     * Nested list under one title; its listener field shadows the outer one, so taps go to the
     * SelectItemListener passed in.
     */
    public class StrokeItemAdapter extends RecyclerView.Adapter {
        public List<BiHuaBen.DBean> items = new ArrayList<>();
        public OnStrokeSelectListener listener;

        public StrokeItemAdapter(OnStrokeSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StrokeItemViewHolder holder1 = (StrokeItemViewHolder) holder;
            BiHuaBen.DBean bean = items.get(position);
            // The label is the fixed prefix "起笔 " followed by P, so P "x" shows as "起笔 x".
            holder1.tvContent.setText(new StringBuilder("起笔 ").append(bean.getP()).toString());
            // Mirrors the entry's isSelect flag in the view's selected state.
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
            return new StrokeItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_father_1_layout, parent, false));
        }

        public class StrokeItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tvContent;

            public StrokeItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content);
            }


            /**
             * Sends the entry's position, its W list and its P text; with a null listener the tap
             * does nothing.
             */
            public void onItemClick(int position, BiHuaBen.DBean bean, View v) {
                if (listener != null) {
                    listener.onSubItemSelected(position, bean.getW(), bean.getP());
                }
            }
        }

    }
}
