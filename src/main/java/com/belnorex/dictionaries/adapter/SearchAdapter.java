/*
 * RecyclerView adapter for search results held in items. Each row's title is the first non-null
 * list among name, poem body, display name, author and source poem, joined without brackets, or
 * the keyword if all are null; it is shown with the keyword highlighted in the red_cd colour. The
 * pinyin line is visible only when pinyin is non-empty. Tapping a row opens the details screen and
 * records history only for the types "term" and "idiom". setData moves results whose name equals
 * the keyword to the front.
 */
package com.belnorex.dictionaries.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.activity.SearchActivity;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.SearchBen;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by setData with the caller's list, which setData also reorders.
     */
    public List<SearchBen.DataBean.RetArrayBean> items = new ArrayList<>();
    public SearchActivity activity;
    /**
     * Used both as the highlight target and as the title when a result has no text lists.
     */
    public String keyword = "";

    public SearchAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = activity.getLayoutInflater().inflate(R.layout.item_search_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        SearchBen.DataBean.RetArrayBean bean = items.get(position);


        String title;
        List<String> poemBody = bean.getSource_poem_body();
        List<String> display_name = bean.getDisplay_name();
        List<String> literature_author = bean.getLiterature_author();
        List<String> source_poem = bean.getSource_poem();
        List<String> name = bean.getName();

        // List.toString gives "[a, b]", and stripping the brackets leaves "a, b"; for example name
        // ["好"] becomes "好". Only the first non-null list is used, even when it is empty.
        if (name != null) {
            title = name.toString().replace("[", "")
                    .replace("]", "");
        } else if (poemBody != null) {
            title = poemBody.toString().replace("[", "")
                    .replace("]", "");
        } else if (display_name != null) {
            title = display_name.toString().replace("[", "")
                    .replace("]", "");
        } else if (literature_author != null) {
            title = literature_author.toString().replace("[", "")
                    .replace("]", "");
        } else if (source_poem != null) {
            title = source_poem.toString().replace("[", "")
                    .replace("]", "");
        } else {
            title = keyword;
        }
        // An empty title clears the text rather than passing it to highlightKeyword.
        if (TextUtils.isEmpty(title)) {
            mHolder.tvZ.setText("");
        } else {
            mHolder.tvZ.setText(AppUtils.highlightKeyword(activity.getResources().getColor(R.color.red_cd),
                    title, keyword));
        }

        List<String> type = bean.getType();
        List<String> pinyin = bean.getPinyin();
        // Hidden with GONE when there is no pinyin, so the row takes no space for it.
        if (pinyin != null && pinyin.size() > 0) {
            mHolder.tvP.setText(pinyin.toString().replace("[", "")
                    .replace("]", ""));
            mHolder.tvP.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvP.setText("");
            mHolder.tvP.setVisibility(View.GONE);
        }

        // The computed title is stored on the bean, and finalTitle is an unchanging copy the click
        // lambda can capture.
        bean.setTitle(title);
        String finalTitle = title;
        mHolder.layout.setOnClickListener(v -> {
            mHolder.onItemClick(type, finalTitle, v);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_layout)
        public LinearLayout layout;
        @BindView(R.id.tv_z)
        public MyTextViewBold tvZ;
        @BindView(R.id.tv_p)
        public MyTextViewRegular tvP;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The type list is joined like the titles, so only a single-element list matches: ["term"]
         * gives "term" and opens details, while ["term", "idiom"] gives "term, idiom" and does
         * nothing. The keyboard is hidden before details open, and history is saved with the title
         * and joined type.
         */
        public void onItemClick(List list, String title, View v) {
            if (list == null || list.size() <= 0) {
                return;
            }
            String types = list.toString().replace("[", "")
                    .replace("]", "");
            if (types.equals("term") || types.equals("idiom")) {
                activity.hideSoftInput();
                DetailsActivity.openWord(activity, title);
                DBUtils.saveHistorySQL(title, types);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every match is swapped into index 0, so with several matches the last wins: [A, B, M1, C, D,
     * M2] becomes [M1, B, A, C, D, M2] at i=2, then [M2, B, A, C, D, M1] at i=5. Since results is
     * also items, this reorders the displayed list.
     */
    public void setData(List<SearchBen.DataBean.RetArrayBean> results, String keyword) {
        this.items = results;
        this.keyword = keyword;
        //假如存在输入的关键字相同，则第一个显示
        for (int i = 0; i < results.size(); i++) {
            List<String> name = results.get(i).getName();
            if (name != null && name.toString().replace("[", "")
                    .replace("]", "").equals(keyword)) {
                Collections.swap(results, 0, i);
            }

        }

        notifyDataSetChanged();
    }

}
