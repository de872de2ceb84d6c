/*
 * Stroke-count lookup screen. A vertical list shows stroke groups parsed from bihua.json. Each
 * group holds sub-entries labelled with a starting stroke and their words, and a four-column grid
 * shows the words of the chosen sub-entry. initData parses the JSON on a background thread while a
 * dialog shows. Then, on the UI thread, it selects the first group and first sub-entry, fills both
 * adapters and appends a footer item. Group picks go through onItemSelected, sub-entry picks
 * through onSubItemSelected, and word taps through onCharacterClick. Each grid refresh is posted
 * 200 ms later through handler.
 */
package com.belnorex.dictionaries.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.adapter.StorkesFatherAdapter;
import com.belnorex.dictionaries.adapter.StorkesSonAdapter;
import com.belnorex.dictionaries.base.MyApplication;
import com.belnorex.dictionaries.bean.BiHuaBen;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import app.listeners.StrokeListToken;
import app.listeners.StrokesScrollListener;
import app.listeners.StrokesTopSnapScroller;
import app.listeners.StrokesTopSnapScroller2;
import app.base.SwipeBackActivity;
import app.util.AppUtils;

import java.util.List;

public class StrokesActivity extends SwipeBackActivity implements
        StorkesFatherAdapter.OnStrokeSelectListener,
        StorkesSonAdapter.OnWordSelectedListener {

    @BindView(R.id.tv_title)
    public MyTextViewBold tvTitle;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rv_list_1)
    public RecyclerView rvList1;

    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.tv_sub_title1)
    public TextView subTitle;
   
    public StorkesFatherAdapter fatherAdapter;
    public LinearLayoutManager layoutManager;
    public LinearSmoothScroller fatherScroller;
    public LinearSmoothScroller sonScroller;
    /**
     * 50 dp converted to pixels in initData. The group adapter's lineHeight is four times this
     * value.
     */
    public int itemSize;
    public int subTitleHeight;
    public StorkesSonAdapter sonAdapter;

    /**
     * Position of the selected group. onItemSelected compares against it to decide between
     * switching groups and only refreshing the row.
     */
    public int selectedFatherPos = 0;
    /**
     * Set to true each time onItemSelected switches group. Nothing in this class sets it back to
     * false.
     */
    public boolean fatherSelectionChanged = false;
    /**
     * lastIndex, subTitleHeight and subTitleSelected are set by the scroll listeners this screen passes
     * itself to.
     */
    public int lastIndex = 0;
    public boolean subTitleSelected = true;
    public List<BiHuaBen> strokeList;
    /**
     * Created with the activity on the main thread. It posts the delayed grid refreshes.
     */
    public Handler handler = new Handler();
    @Override
    public void initView() {

        setOnClick(R.id.iv_cloce);

        tvTitle.setText(getResources().getString(R.string.tv_bihuachaxun));
        layoutManager = new LinearLayoutManager(StrokesActivity.this);
        rvList.setLayoutManager(layoutManager);

        // Both snap scrollers are built once and reused. Later jumps only set a new target
        // position and restart the same instance.
        fatherScroller = new StrokesTopSnapScroller(this, this);
        fatherScroller.setTargetPosition(0);
        rvList.getLayoutManager().startSmoothScroll(fatherScroller);

        rvList1.setLayoutManager(new GridLayoutManager(this, 4));

        sonScroller = new StrokesTopSnapScroller2(this, this);
        sonScroller.setTargetPosition(0);
        rvList1.getLayoutManager().startSmoothScroll(sonScroller);

        tvTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_home_bihua), null, null, null);

        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strokes;
    }

    @Override
    public void initData() {
        subTitle.setSelected(true);
        subTitle.setText("1画");
        sonAdapter = new StorkesSonAdapter(StrokesActivity.this, this);

        fatherAdapter = new StorkesFatherAdapter(StrokesActivity.this, this);
        rvList.setAdapter(fatherAdapter);
        rvList1.setAdapter(sonAdapter);
        // Converts 50 dp for the row size. For example, at density 2.0 itemSize is 100 px, so
        // lineHeight becomes 400 px.
        itemSize = AppUtils.dp2px(StrokesActivity.this, 50.0F);
        //异步加载笔画编码
        showDialog();

        // Parsing runs off the main thread. Every view and field update is posted back with
        // runOnUiThread, and the dialog is dismissed there even when parsing gives null.
        new Thread(() -> {

            //在这里加载字典 确保字典加载完成
            String bihuajson = AppUtils.readAssetText("bihua.json", StrokesActivity.this);
            Gson gson = new Gson();
            List<BiHuaBen> bihuaList = gson.fromJson(bihuajson, new StrokeListToken(StrokesActivity.this).getType());
            //到此字典加载完成

            runOnUiThread(() -> {
                dismissDialog();
                strokeList = bihuaList;

                // A null parse result leaves both adapters empty and strokeList null, so the
                // subtitle click returns early.
                if (strokeList == null) {
                    return;
                }
                //显示第一个笔画数字给其他adapter的子Adapter
                if (strokeList.size() > 0) {
                    strokeList.get(0).isSelect = true;
                    List<BiHuaBen.DBean> d = strokeList.get(0).getD();
                    if (d.size() > 0) {
                        BiHuaBen.DBean dBean = d.get(0);
                        dBean.setSelect(true);
                        List<BiHuaBen.DBean.WBean> w = dBean.getW();
                        // The label is set at once, but the grid receives the words 200 ms later.
                        handler.postDelayed(() -> {
                            //选中部首 更新子列表
                            sonAdapter.wordList = w;
                            sonAdapter.notifyDataSetChanged();
                        }, 200);
                        tvSubTitle.setText("起笔  ：" + dBean.getP());
                    }
                }
                List<BiHuaBen> list = strokeList;
                fatherAdapter.items = list;
                // placeholder item appended after the last real entry
                BiHuaBen footer = new BiHuaBen();
                // list is the same object as strokeList, so the footer also counts in
                // strokeList.size(). The footer's only set field is the L value.
                footer.setL("123123");
                list.add(footer);
                fatherAdapter.lineHeight = itemSize * 4;
                fatherAdapter.notifyDataSetChanged();
            });
        }).start();
        // Toggles the top visible stroke group. index ends as the last index that was selected, or
        // 0. The list is null until loading finishes.
        subTitle.setOnClickListener(v -> {
            int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            if (this.strokeList == null) {
                return;
            }
            int index = 0;
            if (this.strokeList.get(firstVisibleItemPosition).isSelect) {
                this.strokeList.get(firstVisibleItemPosition).isSelect = false;
            } else {
                for (int i = 0; i < this.strokeList.size(); i++) {
                    if (this.strokeList.get(i).isSelect) {
                        index = i;
                    }
                    this.strokeList.get(i).setSelect(false);
                }
                this.strokeList.get(firstVisibleItemPosition).setSelect(true);
            }
            onItemSelected(firstVisibleItemPosition, index);
            // The bold face and selected state follow the visible group's final isSelect, so a
            // second tap on the same group returns it to the regular face.
            subTitle.setTypeface(strokeList.get(firstVisibleItemPosition).isSelect ?
                    MyApplication.boldTypeface : MyApplication.regularTypeface);
            subTitle.setSelected(strokeList.get(firstVisibleItemPosition).isSelect);
        });
        rvList.addOnScrollListener(new StrokesScrollListener(this));

    }

    

    /**
     * When a different group is chosen, the new and old rows are refreshed and all of the new
     * group's sub-entries are cleared. Then its first sub-entry is selected, its words are posted
     * to the grid after 200 ms, the label is updated, and the list smooth-scrolls to the group.
     * Choosing the already selected position only refreshes that row. The chosen group must have
     * at least one sub-entry, because d.get(0) is read.
     */
    @Override
    public void onItemSelected(int position, int lastIndex) {
        if (position != selectedFatherPos) {
            fatherAdapter.notifyItemChanged(position);
            fatherAdapter.notifyItemChanged(selectedFatherPos);
            List<BiHuaBen.DBean> d = strokeList.get(position).getD();
            for (int i = 0; i < d.size(); i++) {
                d.get(i).setSelect(false);
            }
            fatherSelectionChanged = true;
            d.get(0).setSelect(true);
            List<BiHuaBen.DBean.WBean> w = d.get(0).getW();
            handler.postDelayed(() -> {
                //选中部首 更新子列表
                sonAdapter.wordList = w;
                sonAdapter.notifyDataSetChanged();
            }, 200);
            tvSubTitle.setText("起笔  ：" + d.get(0).getP());
            fatherScroller.setTargetPosition(position);
            rvList.getLayoutManager().startSmoothScroll(fatherScroller);
            selectedFatherPos = position;
        } else {
            fatherAdapter.notifyItemChanged(selectedFatherPos);
        }

    }

    /**
     * The grid scrolls back to position 0 right away, and its word list is swapped 200 ms later.
     */
    @Override
    public void onSubItemSelected(int parentPosition, List<BiHuaBen.DBean.WBean> wList, String p) {
        sonScroller.setTargetPosition(0);
        rvList1.getLayoutManager().startSmoothScroll(sonScroller);
        tvSubTitle.setText("起笔  ：" + p);
        handler.postDelayed(() -> {
            //选中部首 更新子列表
            sonAdapter.wordList = wList;
            sonAdapter.notifyDataSetChanged();
        }, 200);
    }

    @Override
    public void onCharacterClick(String charactor) {
        // Opens the detail screen for the tapped character.
        DetailsActivity.openWord(StrokesActivity.this, charactor);
    }

    /**
     * initView registers this handler for iv_cloce, and a click on it closes the screen.
     */
    @Override
    public void onNoDoubleClick(View v) {
        finish();
    }

   
}
