/*
 * Gathers the words returned for one word through two queries in a row and shows them as grouped
 * lists. loadData resets searchStage to 0 and starts the first query. Whether that query succeeds
 * or fails, its callback sets searchStage to 1 and starts the second. The callback for the second
 * query hides the loading state and shows either the collected groups or the empty message. Groups
 * from both queries build up in results, which becomes the adapter's data.
 */
package com.belnorex.dictionaries.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dictionary.app.res.R;
import com.belnorex.dictionaries.activity.Details2Activity;
import com.belnorex.dictionaries.adapter.SynonymAdapter;
import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.bean.SpellModel;
import com.belnorex.dictionaries.http.SearchMethod;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import app.ads.core.helper.AdHelper;
import app.base.SearchBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ${同义词}
 */

public class SynonymFragment extends SearchBaseFragment {

    /**
     * 0 while the first query is pending and 1 while the second is. It decides whether a callback
     * starts the second query or shows the outcome, and it tags each collected entry.
     */
    public int searchStage = 0;
    public String word;
    public SynonymAdapter adapter;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_empty)
    public MyTextViewRegular tvEmpty;

    /**
     * Set in onAttach. The host must be a Details2Activity, or the cast throws ClassCastException.
     */
    public Details2Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_synonym;
    }

    /**
     * Holds one inner list for each query that returned at least one usable entry, so a single
     * load adds zero, one or two groups.
     */
    public List<List<SpellModel>> results = new ArrayList<>();

    @Override
    public void initData() {
        word = getArguments().getString("data_key");
        adapter = new SynonymAdapter(activity);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        showLoading();
        searchStage = 0;
        // buildTitle gets 300 for this first query and 400 for the second.
        SearchMethod.getGatherData(getActivity(), buildTitle(word, 300), this);
    }

    @Override
    public void error(int errorCode) {
        // A failed first query still moves on to the second; what is collected shows once the
        // second query answers.
        if (searchStage == 0) {
            searchStage = 1;
            SearchMethod.getGatherData(getActivity(), buildTitle(word, 400), this);
        } else if (searchStage == 1) {
            AdHelper.dismiss();
            // When neither query collected a group, only the empty message is shown.
            if (results.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                adapter.dataList = results;
                adapter.keyword = word;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void succeed(GatherDataMoldel moldel, String title) {
        // An entry is kept only if its first name differs from the word. For example, searching
        // "x" and receiving the names "x" and "y" keeps only "y", stored as SpellModel("0", "y")
        // during the first query.
        if (moldel != null && moldel.getRet_array() != null && moldel.getRet_array().size() > 0) {
            List<GatherDataMoldel.RetArrayBean> arrayBeans = moldel
                    .getRet_array();
            List<SpellModel> listData = new ArrayList<>();
            for (GatherDataMoldel.RetArrayBean arrayBean : arrayBeans) {
                List<String> list = arrayBean.getName();
                if (list != null && list.size() > 0) {
                    String text = list.get(0);
                    if (!text.equals(word)) {
                        listData.add(new SpellModel(String.valueOf(searchStage), text));
                    }
                }
            }
            // A query whose entries were all filtered out adds no empty group.
            if (listData.size() > 0) {
                results.add(listData);
            }
        }
        // As in error(), the display code runs once the second query's reply arrives.
        if (searchStage == 0) {
            searchStage = 1;
            SearchMethod.getGatherData(getActivity(), buildTitle(word, 400), this);
        } else if (searchStage == 1) {
            AdHelper.dismiss();
            if (results.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                adapter.dataList = results;
                adapter.keyword = word;
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Details2Activity) context;

    }
}
