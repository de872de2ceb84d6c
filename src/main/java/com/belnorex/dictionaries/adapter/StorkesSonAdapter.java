/*
 * Feeds a RecyclerView with the entries of wordList. Each cell shows getZ in the character view
 * and getP in the pinyin view, and a tap passes getZ to the listener. The screen replaces wordList
 * and refreshes it. Cells are inflated through the held activity's layout inflater.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.BiHuaBen;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the characters of one first stroke, each with its reading; a tap reports the character.
 */
public class StorkesSonAdapter extends RecyclerView.Adapter {
    /**
     * Replaced directly by the screen, followed by notifyDataSetChanged.
     */
    public List<BiHuaBen.DBean.WBean> wordList = new ArrayList<>();
    public FragmentActivity activity;
    public OnWordSelectedListener listener;

    public interface OnWordSelectedListener {
        void onCharacterClick(String character);
    }

    public StorkesSonAdapter(FragmentActivity activity, OnWordSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a cleared list shows no cells instead of failing.
        return wordList == null ? 0 : wordList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent for its layout params but not attached;
        // RecyclerView attaches it.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_strokes_son_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BiHuaBen.DBean.WBean word = wordList.get(position);
        viewHolder.tvChar.setText(word.getZ());
        viewHolder.tvPinyin.setText(word.getP());
        // The click handler is replaced on each bind, so a recycled cell reports only the entry it
        // now shows. The listener is checked at tap time.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCharacterClick(word.getZ());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChar;
        public TextView tvPinyin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChar = itemView.findViewById(R.id.tv_sub_title_1);
            tvPinyin = itemView.findViewById(R.id.tv_pinyin);
        }
    }
}
