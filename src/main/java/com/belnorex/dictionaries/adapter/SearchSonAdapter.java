/*
 * Lists SBean groups, each as a title over a four-column grid of character cells; tapping a cell
 * passes its character to OnWordClickListener.onWordClick. The public layoutType, 0 unless the
 * host changes it, is read while binding and creating views: 123 means plain cells built straight
 * from each W string, anything else means cells split into character and reading. Taps travel from
 * CharAdapter through the row holder's onWordClick method reference, which null-checks the outer
 * listener.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chinese.dictionary.app.R;
import com.belnorex.dictionaries.bean.BiHuaDetails;
import com.belnorex.dictionaries.bean.SBean;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import java.util.ArrayList;
import java.util.List;

public class SearchSonAdapter extends RecyclerView.Adapter {
    public List<SBean> items = new ArrayList<>();
    public FragmentActivity activity;
    public OnWordClickListener listener;
    public int layoutType=0;

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    public SearchSonAdapter(FragmentActivity activity, OnWordClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder1 = (ViewHolder) holder;
        SBean bean = items.get(position);
        // With layoutType 123 the title is P alone; otherwise the character 画 is appended, so P
        // "8" shows as "8画".
        viewHolder1.tvSubTitle.setText(bean.getP()+((layoutType==123)?"":"画"));
        // A new grid and CharAdapter are built on each bind; the CharAdapter starts with an empty
        // list, so a null W leaves the grid empty.
        viewHolder1.rvList.setLayoutManager(new GridLayoutManager(activity, 4));
        CharAdapter adapter = new CharAdapter(viewHolder1::onWordClick);
        viewHolder1.rvList.setAdapter(adapter);
        List<String> words = bean.getW();
        if (words != null) {
            // 重置adapter内的数据列表
            adapter.items=new ArrayList<>();

            // Type 123: each W string becomes one cell whose character is the whole string and
            // whose P stays unset.
            if (layoutType==123){
                for (int i=0;i<words.size();i++){
                    BiHuaDetails detail=new BiHuaDetails();
                    detail.setZ(words.get(i));
                    adapter.items.add(detail);
                }
            }else {
                // each entry starts with its character, followed by its readings
                for (int i=0;i<words.size();i++){
                    String word=words.get(i);
                    // Empty strings are skipped, since substring(0,1) would throw on them.
                    if (word.length()>0){
                        String heading=word.substring(0,1);
                        // Comma is checked before space, so a string with both splits only on
                        // commas. Example: "好hǎo,hào" gives heading 好 and parts "好hǎo" and "hào";
                        // removing every 好 from each part yields cells (好, hǎo) and (好, hào).
                        if (word.contains(",")){
                            String[] s=word.split(",");
                            for (int j=0;j<s.length;j++){
                                BiHuaDetails detail=new BiHuaDetails();
                                detail.setP(s[j].replace(heading, ""));
                                detail.setZ(heading);
                                adapter.items.add(detail);
                            }
                        }else if (word.contains(" ")){
                            String[] s=word.split(" ");
                            for (int j=0;j<s.length;j++){
                                BiHuaDetails detail=new BiHuaDetails();
                                detail.setP(s[j].replace(heading, ""));
                                detail.setZ(heading);
                                adapter.items.add(detail);
                            }
                        }else {
                            BiHuaDetails detail=new BiHuaDetails();
                            detail.setP(word.replace(heading, ""));
                            detail.setZ(heading);
                            adapter.items.add(detail);
                        }
                    }
                }
            }
            // The CharAdapter was attached before its list was filled, so this makes the grid read
            // the new cells.
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_son_layout, parent, false));
    }

    /**
     * Returns the default, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sub_title)
        public MyTextViewBold tvSubTitle;

        @BindView(R.id.rv_list)
        public RecyclerView rvList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onWordClick(String word) {
            if (listener == null) {
                return ;
            }
            listener.onWordClick(word);
        }
    }

    /**
     * Grid of BiHuaDetails cells; its listener field shadows the outer one, and it reads the outer
     * layoutType each time it binds or creates a cell.
     */
    public class CharAdapter extends RecyclerView.Adapter {
        public List<BiHuaDetails> items = new ArrayList<>();
        public OnWordClickListener listener;

        public CharAdapter(OnWordClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CharViewHolder holder1 = (CharViewHolder) holder;
            BiHuaDetails word = items.get(position);
            holder1.tvChar.setText(word.getZ());
            // Type 123 cells have no P (see the outer onBindViewHolder), so only the character is
            // set.
            if (layoutType != 123){
                holder1.tvPinyin.setText(word.getP());
            }
            holder1.tvChar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder1.onCharClick(word, view);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CharViewHolder(activity.getLayoutInflater().inflate(
                    (layoutType == 123) ? R.layout.item_search_son_1_layout : R.layout.item_search_son_2_layout, parent, false));
        }

        public class CharViewHolder extends RecyclerView.ViewHolder {
            public TextView tvChar;
            public TextView tvPinyin;

            public CharViewHolder(@NonNull View itemView) {
                super(itemView);
                tvChar = itemView.findViewById(R.id.tv_sub_title_1);
                tvPinyin = itemView.findViewById(R.id.tv_pinyin);
            }

            public void onCharClick(BiHuaDetails detail, View v) {
                if (listener == null) {
                    return ;
                }
                // Reports the character, not the reading, so every cell split from one W string
                // reports the same word.
                listener.onWordClick(detail.getZ());
            }
        }

    }
}
