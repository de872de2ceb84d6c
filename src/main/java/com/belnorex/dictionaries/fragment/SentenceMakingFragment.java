/*
 * Fetches example sentences for one word from a web page and shows them in a list, or shows an
 * empty message when none are found. initData reads the word from the arguments and sets up the
 * list, its overscroll effect and its adapter. loadData then downloads and parses the page with
 * jsoup on a background thread and passes the parsed items to the UI thread, where the adapter's
 * list is filled. AdHelper.dismiss runs on both the success path and the failure path.
 */
package com.belnorex.dictionaries.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dictionary.app.res.R;
import com.belnorex.dictionaries.adapter.SentenceAdapter;
import com.belnorex.dictionaries.bean.SpellModel;

import app.base.SearchBaseFragment;
import app.util.AppUtils;

import app.ads.core.helper.AdHelper;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import java.io.IOException;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SentenceMakingFragment extends SearchBaseFragment {

    public SentenceAdapter adapter;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_empty)
    public TextView empty;

    public String word;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sentence_making;
    }

    @Override
    public void initData() {
        // The word comes from the "data_key" argument. It is used both in the request URL and in
        // each SpellModel.
        word = getArguments().getString("data_key");

        adapter = new SentenceAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewOverScrollDecorAdapter decorAdapter = new RecyclerViewOverScrollDecorAdapter(rvList);
        // Constructed only for its effect on the list
        new VerticalOverScrollBounceEffectDecorator(decorAdapter);
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The word is copied to a local before the thread starts, so the request uses the value it
        // had when loading began.
        final String word = this.word;
        showLoading();
        new Thread(() -> {
            try {
                HttpConnection connection = (HttpConnection) AppUtils.getConnection("https://hanyu.baidu.com/s?wd=" + word + "造句&from=poem");
                final Elements items = connection.get().getElementsByClass("zici-item zaoju-item");
                // UI updates run only while the fragment is still added; otherwise getActivity()
                // could be null.
                if (isAdded()) getActivity().runOnUiThread(() -> {
                    if (items != null && items.size() > 0) {
                        // The sentence is the second space-separated part of each item's text
                        for (Element item : items) {
                            if (item.text().split(" ").length > 1) {
                                // Items whose text has no space are skipped. For the text "a b c"
                                // the split gives three parts, and "b" is added.
                                adapter.spells.add(new SpellModel(this.word, item.text().split(" ")[1]));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        getActivity().runOnUiThread(() -> {
                            empty.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        });
                    }
                    AdHelper.dismiss();
                });
            } catch (IOException e) {
                // On an IOException from the request, AdHelper.dismiss runs on this background
                // thread, and the empty message then replaces the list if the fragment is still
                // added.
                AdHelper.dismiss();
                if (isAdded()) getActivity().runOnUiThread(() -> {
                    empty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                });
            }
        }).start();
    }
}
