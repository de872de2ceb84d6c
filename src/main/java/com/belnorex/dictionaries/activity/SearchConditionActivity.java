/*
 * Shows a two-pane lookup screen: a left list of groups and a right list of words for the chosen
 * sub-group, with the type code 123, 124 or any other value choosing the title, icon and data
 * file. initView reads the type and sets the header. initData wires both lists, reads a JSON
 * asset, parses it on a background thread and, back on the UI thread, preselects the first group
 * and first sub-group. Group taps come back through onItemSelected, which scrolls the left list
 * and swaps the right list after a delay. Selection state lives in selectedPosition and in the
 * isSelect flags of the parsed list.
 */
package com.belnorex.dictionaries.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.adapter.SearchFatherAdapter;
import com.belnorex.dictionaries.adapter.SearchSonAdapter;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.DBean;
import com.belnorex.dictionaries.bean.PinYinSql;
import com.belnorex.dictionaries.bean.SBean;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.base.SwipeBackActivity;
import app.listeners.ConditionScrollListener;
import app.listeners.PinYinTypeToken;
import app.util.AppUtils;

import java.util.List;

public class SearchConditionActivity extends SwipeBackActivity implements SearchFatherAdapter.OnItemSelectListener, SearchSonAdapter.OnWordClickListener {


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
    @BindView(R.id.scroll)
    public ScrollView scroll;

    public SearchFatherAdapter fatherAdapter;
    public SearchSonAdapter sonAdapter;
    public LinearLayoutManager layoutManager;
    public List<PinYinSql> sqlList;
    public LinearSmoothScroller smoothScroller;

    /**
     * Value of the TYPE_KEY extra, or 123 when it is absent; it picks the title, icon, asset file,
     * subtitle text and footer height.
     */
    public int type;
    public int subTitleHeight;
    /**
     * 50 dp in pixels, set in initData; the footer height is computed as a multiple of it.
     */
    public int unitPx = 0;
    /**
     * Index of the selected group in the left list; onItemSelected compares against it so that
     * re-tapping the same group does not scroll or reload.
     */
    public int selectedPosition = 0;
    /**
     * Set to true just before onItemSelected starts a smooth scroll of the left list.
     */
    public boolean isScrolling= false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_condition;
    }

    @Override
    public void initView() {
        // A missing extra falls back to 123, the pinyin mode.
        type = getIntent().getIntExtra("TYPE_KEY", 123);
        setOnClick(R.id.iv_cloce);
        // 123 gives the pinyin title, 124 the second title, and every other value the third; the
        // icon below follows the same three-way choice.
        tvTitle.setText((type == 123) ? getResources().getString(R.string.tv_home_pinyin) : (type == 124) ? getResources().getString(R.string.tv_bushouchaxun) : getResources().getString(R.string.tv_bihuachaxun));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds((type == 123) ? getResources().getDrawable(R.mipmap.ic_home_pinyin) : (type == 124) ? getResources().getDrawable(R.mipmap.ic_home_bushou) : getResources().getDrawable(R.mipmap.ic_home_bihua), null, null, null);
    }

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // This field scroller snaps its target item to the top of the list, and onItemSelected
        // reuses it by changing only the target position.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);
        rvList.getLayoutManager().startSmoothScroll(smoothScroller);
        rvList1.setLayoutManager(new LinearLayoutManager(this));

        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The activity implements both adapters' listener interfaces, so group, sub-group and word
        // taps come back to the methods below.
        fatherAdapter = new SearchFatherAdapter(this, this, type);
        sonAdapter = new SearchSonAdapter(this, this);

        rvList.setAdapter(fatherAdapter);
        rvList1.setAdapter(sonAdapter);

        unitPx = AppUtils.dp2px(this, 50);
        showDialog();
        // The asset is read on the calling thread; only the Gson parsing below moves to a worker
        // thread. Type 123 reads pinyin.json, and every other type reads bushou.json.
        String s = AppUtils.readAssetText((type == 123) ? "pinyin.json" : "bushou.json", this);
        new Thread(() -> {
            Gson gson = new Gson();
            PinYinTypeToken typeToken = new PinYinTypeToken(this);
            List<PinYinSql> sqlList = gson.fromJson(s, typeToken.getType());
            // Views and adapters are only touched on the UI thread, so the parsed list is handed
            // back through runOnUiThread.
            runOnUiThread(() -> {
                dismissDialog();

                // The field is set even when parsing produced null, and the early return then
                // leaves the dialog dismissed and both lists empty.
                this.sqlList = sqlList;
                if (sqlList == null) {
                    return;
                }
                // Preselecting group 0 and its first sub-group fills the right list on first
                // display; the two size checks keep an empty file or an empty group from being
                // indexed.
                if (sqlList.size() > 0) {
                    this.sqlList.get(0).isSelect = true;
                    List<DBean> d = this.sqlList.get(0).getD();
                    if (d.size() > 0) {
                        DBean dBean = d.get(0);
                        dBean.setSelect(true);
                        sonAdapter.items = dBean.getS();
                        sonAdapter.layoutType = type;
                        sonAdapter.notifyDataSetChanged();
                    }
                }
                // Example: with unitPx 150 (50 dp at 3x density) and a 1200 px layout, pinyin mode
                // gives 1200 - 300 = 900 px, and the other modes give a fixed 450 px.
                int footerHeight = (this.type == 123) ? ll_layout.getHeight() - unitPx * 2 : unitPx * 3;
                fatherAdapter.sqlList = sqlList;
                PinYinSql empty = new PinYinSql();
                empty.setL("123");
                fatherAdapter.lineHeight = footerHeight;
                // The placeholder "123" row is added after the adapter holds the list, so it ends
                // up in fatherAdapter.sqlList as the footer row, sized by lineHeight.
                sqlList.add(empty);
                fatherAdapter.notifyDataSetChanged();
            });
        }).start();
        // The subtitle starts selected and shows the first group's label, matching the
        // preselection made after parsing.
        subTitle.setSelected(true);
        subTitle.setText(type == 123 ?  "A" : "一画");
        subTitle.setPadding(AppUtils.dp2px(this, type == 123 ? 20 : 15), 0, AppUtils.dp2px(this, 10), 0);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 123 ? 18 : 16);
        // Toggles the group at the top of the left list. If it was already selected, it is only
        // deselected. Otherwise every flag is cleared, the index of the last selected group found
        // is kept as lastIndex, and the top group is selected. Example: group 3 at the top and
        // group 0 selected gives onItemSelected(3, 0). The font and selected state then mirror the
        // new flag.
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
        rvList.addOnScrollListener(new ConditionScrollListener(this));
    }

    /**
     * =========================          点击       =======================
     */
    @Override
    public void onNoDoubleClick(View view) {
        // Only the close button is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_cloce:
                finish();
                break;
        }
    }

    /**
     * =========================            点击页码 显示          =======================
     */
    public int offset=0;
    public boolean subTitleSelected=true;
    @Override
    public void onItemSelected(int position, int lastIndex) {
        // Re-tapping the current group only redraws its row.
        if ( position != selectedPosition) {
            // The group needs at least one sub-group, because d.get(0) is read without a size
            // check; every sub-group flag is cleared and the first one is selected.
            List<DBean> d = sqlList.get(position).getD();
            for (int i1 = 0; i1 < d.size(); i1++) {
                d.get(i1).setSelect(false);
            }
            d.get(0).setSelect(true);
            List<SBean> s =  d.get(0).getS();
            isScrolling=true;
            // Redrawing both the old and the new row moves the highlight.
            fatherAdapter.notifyItemChanged(selectedPosition);
            fatherAdapter.notifyItemChanged(position);
            smoothScroller.setTargetPosition(position);
            rvList.getLayoutManager().startSmoothScroll(smoothScroller);
            selectedPosition = position;
            // The word list is captured now, so each posted swap shows the group that was chosen
            // when it was posted; after quick repeated taps, the last post wins.
            handler.postDelayed(() -> {
                sonAdapter.items = s;
                sonAdapter.notifyDataSetChanged();
            }, 300);
        } else {
            fatherAdapter.notifyItemChanged(position);
        }
    }

    /**
     * =========================            二级菜单选择          =======================
     */
    @Override
    public void onSubItemSelected(int subPosition, List<SBean> s) {
        // The layout type is set again here, and the outer ScrollView returns to the top so the
        // new words start from the first row.
        sonAdapter.items = s;
        sonAdapter.layoutType = type;
        sonAdapter.notifyDataSetChanged();
        scroll.scrollTo(0, 0);
    }

    /**
     * =========================            查看当前汉字          =======================
     */
    @Override
    public void onWordClick(String word) {
        // Opens the detail screen for the tapped word.
        DetailsActivity.openWord(this, word);
    }


}
