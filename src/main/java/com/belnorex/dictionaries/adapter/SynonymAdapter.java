/*
 * Lists groups of SpellModel entries, one RecyclerView row for each group. A bind reads the first
 * entry's title to name the group and sets the heading with the current keyword. It then fills the
 * row's grid through a new GridAdapter over that group. Grid taps go to a SynonymItemClickListener
 * that holds the row's holder and grid adapter. WordGridView measures itself at full height, so
 * every word of a group shows inside its row.
 */
package com.belnorex.dictionaries.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.Details2Activity;
import com.belnorex.dictionaries.bean.SpellModel;

import app.adapter.SynonymItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Synonym and antonym groups of a word: one row per group with its heading and a grid of words.
 * A group's title is the query stage, "0" for synonyms and "1" for antonyms.
 */
public class SynonymAdapter extends RecyclerView.Adapter {
    public List<List<SpellModel>> dataList = new ArrayList<>();
    public String keyword;
    public Details2Activity activity;

    public SynonymAdapter(Details2Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_synonym_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<SpellModel> group = dataList.get(position);
        // Only the first entry decides the heading. If its title is "1" the row is 反义词, and an
        // empty group or any other title gives 近义词.
        String kind = group.size() > 0 && "1".equals(group.get(0).title) ? "反义词" : "近义词";
        // With keyword 快 the heading reads “快”的反义词 or “快”的近义词; a null keyword leaves the bare
        // kind.
        viewHolder.tvTitle.setText(keyword == null ? kind : "“" + keyword + "”的" + kind);
        // A fresh grid adapter on each bind keeps a recycled row from showing the words of its
        // previous group.
        GridAdapter gridAdapter = new GridAdapter(group);
        viewHolder.gridView.setAdapter(gridAdapter);
        viewHolder.gridView.setOnItemClickListener(new SynonymItemClickListener(viewHolder, gridAdapter));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only a row holder, such as the grid click listener, reach this
         * adapter.
         */
        public final SynonymAdapter adapter = SynonymAdapter.this;
        public TextView tvTitle;
        public GridView gridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            gridView = itemView.findViewById(R.id.gv_words);
        }
    }

    /**
     * The words of one group, one cell each.
     */
    public class GridAdapter extends BaseAdapter {
        public List<SpellModel> items;

        public GridAdapter(List<SpellModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Cells are inflated once and reused. The word text is set on every call, so a
                // reused cell shows its new entry.
                view = activity.getLayoutInflater().inflate(R.layout.item_synonym_grid_item, parent, false);
            }
            TextView tvWord = view.findViewById(R.id.tv_word);
            tvWord.setText(items.get(position).html);
            return view;
        }
    }

    /**
     * A grid that is as tall as all its rows, since the list row around it does the scrolling.
     */
    public static class WordGridView extends GridView {
        public WordGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. With AT_MOST,
            // the grid takes the height of all its rows instead of scrolling.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
