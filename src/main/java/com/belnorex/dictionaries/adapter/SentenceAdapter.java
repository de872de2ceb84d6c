/*
 * Shows SpellModel entries as a numbered list; each row gets its 1-based index and a styled text
 * that AppUtils.highlightKeyword builds from a color resource, the model's html and its title.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chinese.dictionary.app.R;
import com.belnorex.dictionaries.bean.SpellModel;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceAdapter extends RecyclerView.Adapter {
    /**
     * Filled by the host, which must call a notify method after changing it; the adapter does not
     * copy it.
     */
    public List<SpellModel> spells = new ArrayList<>();
    public FragmentActivity activity;


    public SentenceAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return spells.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder holder1 = (ViewHolder) holder;
        // The number is position + 1, so the first row shows "1"; it is written on each bind, so
        // numbers stay right only for rows that get rebound after inserts or removals.
        holder1.tvPosition.setText(String.valueOf(position + 1));
        SpellModel spell = spells.get(position);
        // the title is highlighted in red within the sentence
        holder1.tvSubtitle.setText(AppUtils.highlightKeyword(activity.getResources().getColor(R.color.red_cd), spell.html, spell.title));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_sentence_layout, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        public TextView tvPosition;

        @BindView(R.id.tv_subtitle)
        public TextView tvSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
