/*
 * Shows the same two-pane lookup, but the right pane is a four-column grid fed from a flat list
 * made by buildItems. buildItems turns each sub-group into a full-width header item of type 1,
 * followed by one-cell items of type 4 for its words. initData parses the asset off the UI thread
 * and fills both panes from the first group. onItemSelected rebuilds the grid after 200 ms, and
 * onSubItemSelected rebuilds it at once. The sonItems field is shared between buildItems' span
 * lookup and the adapter, so every caller assigns the returned list to it before layout.
 */
package com.belnorex.dictionaries.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.adapter.SearchFatherAdapter;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.DBean;
import com.belnorex.dictionaries.bean.PinYinSql;
import com.belnorex.dictionaries.bean.SBean;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.listeners.PinYinListToken;
import app.listeners.SubtitleScrollListener;
import app.adapter.SonSearchAdapter;
import app.base.SwipeBackActivity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionActivity1 extends SwipeBackActivity implements SearchFatherAdapter.OnItemSelectListener, SonSearchAdapter.ItemClickListener {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_list_1)
    public RecyclerView rvList1;
    @BindView(R.id.tv_sub_title1)
    public TextView subTitle;
    @BindView(R.id.ll_layout)
    public LinearLayout ll_layout;
    @BindView(R.id.tv_title)
    public MyTextViewBold tvTitle;


    public SearchFatherAdapter fatherAdapter;
    public SonSearchAdapter sonAdapter;
    public LinearLayoutManager layoutManager;
    public List<PinYinSql> sqlList;
    public LinearSmoothScroller smoothScroller;

    public int type;
    public int subTitleHeight;
    public int unitPx = 0;
    /**
     * The flat grid list; both span lookups index this field by adapter position, so it must stay
     * the list the adapter shows.
     */
    public List<SBean> sonItems = new ArrayList<>();

    public int selectedPosition = 0;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();

    public int offset = 0;

    /**
     * Set to true when onItemSelected starts scrolling the left list.
     */
    public boolean isPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_condition;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("TYPE_KEY", 123);
        setOnClick(R.id.iv_cloce);
        tvTitle.setText((type == 123) ? getResources().getString(R.string.tv_home_pinyin) : (type == 124) ? getResources().getString(R.string.tv_bushouchaxun) : getResources().getString(R.string.tv_bihuachaxun));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds((type == 123) ? getResources().getDrawable(R.mipmap.ic_home_pinyin) : (type == 124) ? getResources().getDrawable(R.mipmap.ic_home_bushou) : getResources().getDrawable(R.mipmap.ic_home_bihua), null, null, null);
    }

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // This lookup uses the item type itself as the span. buildItems installs a new grid
        // manager each time it runs with data, including the first load, so this mapping only
        // applies until then.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Log("  0----O  " + sonItems.get(position).getType());
                return sonItems.get(position).getType();
            }
        });
        rvList1.setLayoutManager(gridLayoutManager);
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);
        rvList.getLayoutManager().startSmoothScroll(smoothScroller);
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        fatherAdapter = new SearchFatherAdapter(this, this, type);
        sonAdapter = new SonSearchAdapter(this, this);
        rvList.setAdapter(fatherAdapter);
        rvList1.setAdapter(sonAdapter);

        unitPx = AppUtils.dp2px(this, 50);
        showDialog();
        // Type 123 reads pinyin.json, and all other types read bushou.json; the file is read on
        // the UI thread and parsed on the worker thread below.
        String s = AppUtils.readAssetText((type == 123) ? "pinyin.json" : "bushou.json", this);
        new Thread(() -> {
            Gson gson = new Gson();
            PinYinListToken typeToken = new PinYinListToken(this);
            List<PinYinSql> sqlList = gson.fromJson(s, typeToken.getType());
            runOnUiThread(() -> {
                dismissDialog();

                this.sqlList = sqlList;
                if (sqlList == null) {
                    return;
                }
                // Group 0 and its first sub-group are preselected; buildItems flattens that
                // sub-group, and the result is stored in sonItems before the adapter is notified,
                // so the span lookup sees the same list.
                if (sqlList.size() > 0) {
                    this.sqlList.get(0).isSelect = true;
                    List<DBean> d = this.sqlList.get(0).getD();
                    if (d.size() > 0) {
                        DBean dBean = d.get(0);
                        dBean.setSelect(true);
                        sonItems = buildItems(dBean.getS());
                        sonAdapter.items = sonItems;
                        sonAdapter.type = type;
                        sonAdapter.notifyDataSetChanged();
                    }
                }
                // Same footer rule: for pinyin, the layout height minus two 50 dp units;
                // otherwise, three units.
                int footerHeight = (this.type == 123) ? ll_layout.getHeight() - unitPx * 2 : unitPx * 3;
                fatherAdapter.sqlList = sqlList;
                PinYinSql empty = new PinYinSql();
                empty.setL("123");
                fatherAdapter.lineHeight = footerHeight;
                // The placeholder row is added after fatherAdapter.sqlList is set, so it becomes the
                // footer row of the left list.
                sqlList.add(empty);
                fatherAdapter.notifyDataSetChanged();
            });
        }).start();
        subTitle.setSelected(true);
        subTitle.setText(type == 123 ?  "A" : "1画");
        // Toggles the top visible group the same way as a row tap. When it was not selected, all
        // flags are cleared and the last selected index found is passed as lastIndex. The subtitle
        // font and selected state then follow the flag.
        subTitle.setOnClickListener(view -> {
            int i = layoutManager.findFirstVisibleItemPosition();
            PinYinSql pinYinSql = sqlList.get(i);
            int index=0;
            if (pinYinSql.isSelect) {
                pinYinSql.isSelect = false;
            } else {
                for (int i1 = 0; i1 < sqlList.size(); i1++) {
                    if (sqlList.get(i1).isSelect) {
                        index = i1;
                    }
                    sqlList.get(i1).setSelect(false);
                }
                pinYinSql.setSelect(true);
            }
            onItemSelected(i,index);
            subTitle.setTypeface(sqlList.get(i).isSelect ? MyApplication.boldTypeface : MyApplication.regularTypeface);
            subTitle.setSelected(sqlList.get(i).isSelect);
        });
        rvList.addOnScrollListener(new SubtitleScrollListener(this));
    }


    /**
     * Puts the type under TYPE_KEY, the key initView reads, and starts the screen for a result
     * with request code 0.
     */
    public static void launch(MainActivity activity, int type) {
        Intent intent = new Intent(activity, SearchConditionActivity1.class);
        intent.putExtra("TYPE_KEY", type);
        activity.startActivityForResult(intent, 0);
    }

    public boolean subTitleSelected = true;

    /**
     * Returns a new list and leaves the argument untouched. Each sub-group yields a header (type
     * 1, empty content, its P), then one type-4 item per entry of its word list. For type 123,
     * each word becomes the item content as-is. For other types, an entry's first character
     * becomes the content. The rest is split on commas, or else on spaces, and each piece with
     * every copy of that character removed becomes P. Example: "ab,ac" gives two items with
     * content "a" and P "b" and "c".
     */
    public List<SBean> buildItems(List<SBean> s) {
        List<SBean> sonItems = new ArrayList<>();
        // Null or empty input returns before the grid manager is replaced, so the previous span
        // lookup stays installed.
        if (s == null||s.size()==0) {
            return sonItems;
        }
        for (SBean sBean : s) {
            SBean sBean3 = new SBean();
            sBean3.setP(sBean.getP());
            sBean3.setContent("");
            sBean3.setType(1);
            sonItems.add(sBean3);
            List<String> w = sBean.getW();
            // The mode is checked per sub-group. In pinyin mode, every word keeps the sub-group's
            // P.
            if (type == 123) {
                for (int i = 0; i < w.size(); i++) {
                    SBean sBean2 = new SBean();
                    sBean2.setP(sBean.getP());
                    sBean2.setType(4);
                    sBean2.setContent(w.get(i));
                    sonItems.add(sBean2);
                }
            } else {
                for (int i = 0; i < w.size(); i++) {
                    String word = w.get(i);
                    // Empty entries add nothing, but the header for the sub-group is still
                    // present.
                    if (word.length() > 0) {
                        // Takes the first UTF-16 code unit. Because replace below removes every
                        // occurrence, "aba" yields P "b".
                        String substring = word.substring(0, 1);
                        // Commas are checked before spaces, so "a b,ac" splits only at the comma,
                        // into "a b" and "ac".
                        if (word.contains(",")) {
                            String[] split = word.split(",");
                            for (String s2 : split) {
                                SBean sBean2 = new SBean();
                                sBean2.setP(s2.replace(substring, ""));
                                sBean2.setType(4);
                                sBean2.setContent(substring);
                                sonItems.add(sBean2);
                            }
                        } else if (word.contains(" ")) {
                            String[] split = word.split(" ");
                            for (String s2 : split) {
                                SBean sBean2 = new SBean();
                                sBean2.setP(s2.replace(substring, ""));
                                sBean2.setType(4);
                                sBean2.setContent(substring);
                                sonItems.add(sBean2);
                            }
                        } else {
                            SBean sBean2 = new SBean();
                            sBean2.setP(word.replace(substring, ""));
                            sBean2.setType(4);
                            sBean2.setContent(substring);
                            sonItems.add(sBean2);
                        }
                    }
                }

            }
        }


        // Headers take all four cells and words take one. Example: a header followed by six words
        // lays out as a header row, a row of four and a row of two. The lookup reads the field
        // rather than the local list, so the caller must assign the result to sonItems.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Log("  0----O  " + SearchConditionActivity1.this.sonItems.get(position).getType());
                return SearchConditionActivity1.this.sonItems.get(position).getType() == 1 ? 4 : 1;
            }
        });
        rvList1.setLayoutManager(gridLayoutManager);
        return sonItems;
    }

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloce:
                finish();
                break;
        }
    }

    @Override
    public void onItemSelected(int position, int lastIndex) {
        // Re-tapping the current group only redraws its row.
        if (position != selectedPosition) {
            // The group needs at least one sub-group, since d.get(0) is read without a check.
            List<DBean> d = sqlList.get(position).getD();
            for (int i1 = 0; i1 < d.size(); i1++) {
                d.get(i1).setSelect(false);
            }
            d.get(0).setSelect(true);
            final List<SBean> s = d.get(0).getS();
            // Redrawing the old and the new row moves the highlight before the scroll starts.
            fatherAdapter.notifyItemChanged(selectedPosition);
            fatherAdapter.notifyItemChanged(position);
            smoothScroller.setTargetPosition(position);
            rvList.getLayoutManager().startSmoothScroll(smoothScroller);
            isPending = true;
            selectedPosition = position;
            // After 200 ms on the UI-thread handler, the grid is rebuilt from the captured
            // sub-group and pushed with setData; the dialog is dismissed there as well.
            handler.postDelayed(() -> {
                sonItems = buildItems(s);
                sonAdapter.setData(sonItems, type);
                dismissDialog();
            }, 200);
        } else {
            fatherAdapter.notifyItemChanged(position);
        }
    }


    @Override
    public void onSubItemSelected(int subPosition, List<SBean> s) {
        // The grid is rebuilt at once, with no delay, from the tapped sub-group's words.
        sonItems = buildItems(s);
        sonAdapter.setData(sonItems, type);
        rvList1.scrollTo(0, 0);
    }

    @Override
    public void onItemClick(String word) {
        // Opens the detail screen for the tapped grid word.
        DetailsActivity.openWord(this, word);
    }

}
