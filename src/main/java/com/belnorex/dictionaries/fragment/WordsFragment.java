/*
 * Shows the words returned by one query for a word in a grid, and opens DetailsActivity for a
 * tapped cell. initData reads a mode from the "data_key_1" argument; the mode shapes the grid, the
 * empty hint, the query and the filtering. loadData sends the query with this fragment as the
 * callback, and succeed or error then fills the grid or shows the empty hint.
 */
package com.belnorex.dictionaries.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.dictionary.app.res.R;
import com.belnorex.dictionaries.activity.DetailsActivity;
import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.http.SearchMethod;

import app.ads.core.helper.AdHelper;
import app.adapter.SubtitleAdapter;
import app.base.SearchBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WordsFragment extends SearchBaseFragment {

    public SubtitleAdapter adapter;
    @BindView(R.id.gridview)
    public GridView gridview;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    public DetailsActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_words;
    }

    /**
     * The mode from the "data_key_1" argument, or 100 when the argument is absent. Mode 100 gives
     * three columns and the zuci hint; any other value gives two columns and the cengyu hint.
     */
    public int type;

    @Override
    public void initData() {
        type = getArguments().getInt("data_key_1", 100);
        adapter = new SubtitleAdapter(getActivity());
        gridview.setNumColumns(type == 100 ? 3 : 2);
        gridview.setAdapter(adapter);
        gridview.setSelector(new ColorDrawable(Color.WHITE));
        gridview.setOnItemClickListener((adapterView, view, position, id) -> {
            List<String> items = adapter.items;
            // A tap is ignored when the item list is null or the tapped entry is empty.
            String item = items == null ? null : items.get(position);
            if (TextUtils.isEmpty(item)) return;
            DetailsActivity.openWordChecked(activity, item, 5);
        });
        tvEmpty.setText(type == 100 ? getActivity().getResources().getString(R.string.tv_hint_zuci)
                : getActivity().getResources().getString(R.string.tv_hint_cengyu));
    }

    @Override
    public void loadData() {
        showLoading();
        String word = getArguments().getString("data_key");
        // psize is 100 in mode 100 and 200 in any other mode.
        int psize = type == 100 ? 100 : 200;
        SearchMethod.getGatherData(getActivity(), buildTitle(word, psize), this);
    }

    @Override
    public void error(int errorCode) {
        AdHelper.dismiss();
        tvEmpty.setVisibility(View.VISIBLE);
        gridview.setVisibility(View.GONE);
    }

    @Override
    public void succeed(final GatherDataMoldel moldel, String title) {
        AdHelper.dismiss();
        final List<String> listData = new ArrayList<>();
        // The empty hint is shown first and is swapped for the grid only when at least one entry
        // survives the filter.
        tvEmpty.setVisibility(View.VISIBLE);
        gridview.setVisibility(View.GONE);
        if (moldel != null && moldel.getRet_array() != null && moldel.getRet_array().size() > 0) {
            List<GatherDataMoldel.RetArrayBean> arrayBeans = moldel.getRet_array();
            for (GatherDataMoldel.RetArrayBean arrayBean : arrayBeans) {
                List<String> list = arrayBean.getName();
                if (list != null && list.size() > 0) {
                    String text = list.get(0);
                    // In mode 100, names of four or more characters are dropped: a three-character
                    // name is kept, and a four-character one is skipped.
                    if (type == 100 && text.length() >= 4) {
                        continue;
                    }
                    listData.add(list.get(0));
                }
            }
        }
        if (listData.size() > 0) {
            adapter.items = listData;
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DetailsActivity, or the cast throws. It is passed along when a cell
        // is tapped.
        activity = (DetailsActivity) context;
    }
}
