/*
 * Shows the details page for a multi-character entry passed in the intent under "KEY_". initView
 * builds one title view per character and sets up a pager backed by DetailsPagerAdapter. Unless
 * the network type is 1, a worker thread then fetches a dictionary search page, parses it with
 * jsoup and hands the tab contents and pinyin to the adapter on the UI thread. Every load ends in
 * onLoadFinished, which shows the adapter's empty state on failure and closes the loading dialog.
 * Clicks play pronunciation audio, toggle the collection record, share, close, or rerun initView
 * as a refresh.
 */
package com.belnorex.dictionaries.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.SpellModel;
import com.belnorex.dictionaries.bean.WordBen;
import com.belnorex.dictionaries.uitls.CustomTab;

import app.adapter.DetailsPagerAdapter;
import app.base.SwipeBackActivity;
import app.listeners.DetailsAudioPreparedListener;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.TitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import widgets.layer.core.DialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Details2Activity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_shuaxin)
    public TextView shuaxin;
    @BindView(R.id.ll_no_net)
    public LinearLayout noNet;
    @BindView(R.id.ll_show_layout)
    public LinearLayout showLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_shard)
    public ImageView ivShard;
    @BindView(R.id.ll_layout)
    public LinearLayout llLayout;

    @BindView(R.id.vl_voice)
    public ConstraintLayout vlvoice;
    @BindView(R.id.tv_pinyin)
    public TextView tvPinyin;
    @BindView(R.id.tab)
    public CustomTab tab;
    @BindView(R.id.vp_pager)
    public ViewPager vpPager;

    public DetailsPagerAdapter pagerAdapter;
    public String word;
    /**
     * Set only on the UI thread, from the first link in the pinyin element. It stays null until a
     * load finds a link, and while empty the voice and pinyin clicks do nothing.
     */
    public String audioUrl;
    List<SpellModel> spellItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_details2;
    }

    /**
     * Starts as an unprepared player so onDestroy has something to stop and release even if
     * nothing was ever played. Each play replaces it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void initView() {
        super.initView();
        setOnClick(ivCollect);
        setOnClick(ivShard);
        setOnClick(tvPinyin);
        setOnClick(ivBack);
        setOnClick(vlvoice);
        setOnClick(shuaxin);
        word = getIntent().getStringExtra("KEY_");
        // A missing or empty key finishes the activity before any view setup or EventBus
        // registration.
        if (TextUtils.isEmpty(word)) {
            finish();
            return;
        }
        ivCollect.setSelected(DBUtils.isCollect(word));

        // initView also runs on refresh, so the old title views are removed first or the
        // characters would appear twice. Example: a two-character word gives two TitleViews, one
        // per UTF-16 unit taken by substring(i, i + 1).
        llLayout.removeAllViews();
        for (int i = 0; i < word.length(); i++) {
            llLayout.addView(new TitleView(this, word.substring(i, i + 1), true));
        }

        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager(), 2, word);
        vpPager.setAdapter(pagerAdapter);
        vpPager.setOffscreenPageLimit(3);
        vpPager.addOnPageChangeListener(this);
        // The tab and the pager follow each other both ways: this listener moves the pager when a
        // tab is tapped, and onPageSelected moves the tab when the pager is swiped.
        tab.setListener(index -> vpPager.setCurrentItem(index));
        // Runs on every setup, refreshes included, before the network check.
        new WordBen().add_data(word);

        int netWorkType = AppUtils.getNetworkType(this);
        // Network type 1 shows the no-network panel, with its refresh button, in place of the
        // content, and no fetch starts.
        if (netWorkType == 1) {
            noNet.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
        } else {
            noNet.setVisibility(View.GONE);
            showLayout.setVisibility(View.VISIBLE);
            String text = word;

            // The dialog opened here is closed through onLoadFinished on each exit of the worker
            // thread.
            showDialog();
            new Thread(() -> {
                String url;
                // The query suffix depends on length: one character adds from=zici, three add
                // ptype=zici&tn=sug_click, and any other length adds ptype=zici. Example: a
                // two-character word takes the last branch.
                if (text.length() == 1) {
                    url = "https://hanyu.baidu.com/s?wd=" + new StringBuilder().append(text).append("&from=zici").toString();
                } else if (text.length() == 3) {
                    url = "https://hanyu.baidu.com/s?wd=" + new StringBuilder().append(text).append("&ptype=zici&tn=sug_click").toString();
                } else {
                    url = "https://hanyu.baidu.com/s?wd=" + new StringBuilder().append(text).append("&ptype=zici").toString();
                }
                HttpConnection doc = null;
                try {
                     doc = (HttpConnection) AppUtils.getConnection(url);
                } catch (Exception e) {
                    // A connection failure goes straight to the empty state and ends the thread.
                    onLoadFinished(2);
                    return;
                }
                try {
                    // This performs the request and parses the page on the worker thread, so the
                    // network call stays off the UI thread.
                    Element body = doc.get();
                    Elements tabContents = body.getElementsByClass("tab-content");
                    Element pinyinElement = body.getElementById("pinyin");
                    // A page without a "pinyin" element makes pinyinElement null. The resulting
                    // exception falls into the catch below and ends as the empty state.
                    Elements pys = pinyinElement.getElementsByTag("b");
                    Elements links = pinyinElement.getElementsByTag("a");

                    // The adapter and views are touched only inside this UI-thread block, after
                    // all parsing is done.
                    runOnUiThread(() -> {
                        int size = tabContents.size();
                        // Two or more tab-content elements fill both content pages from the first
                        // two; exactly one fills the first and passes null for the second; none
                        // passes null for both. The pinyin text is passed in every case.
                        if (size > 1) {
                            pagerAdapter.updateContent(tabContents.get(0).html(), tabContents.get(1).html(), pys.text(), new ArrayList<>());
                        } else if (size == 1) {
                            pagerAdapter.updateContent(tabContents.get(0).html(), null, pys.text(), new ArrayList<>());
                        } else {
                            pagerAdapter.updateContent(null, null, pys.text(), new ArrayList<>());
                        }
                        // Square brackets are stripped for display, so "[nǐ hǎo]" becomes "nǐ
                        // hǎo".
                        tvPinyin.setText(pys.text().replace("[", "").replace("]", ""));
                        if (links.size() == 0) {
                            vlvoice.setVisibility(View.GONE);
                        } else {
                            audioUrl = links.get(0).attr("url");
                            vlvoice.setVisibility(View.VISIBLE);
                        }
                        onLoadFinished(1);
                    });

                } catch (Exception e) {
                    onLoadFinished(2);
                }
            }).start();
        }
        // The guard matters because refresh reruns initView, and EventBus throws when an already
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArgsHolder arg) {
        switch (arg.flag) {
            case 4:
                if (arg.text.equals(getIntent().getStringExtra("KEY_"))) {
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.setContentLayout(R.layout.dialog_pay_layout);
                    builder.setBackgroundColor(ContextCompat.getColor(this, R.color.b_20));
                    builder.setOnClick(R.id.iv_cloce, (dialog, view) -> dialog.dismiss());
                    builder.show();
                }
                break;
        }
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        switch (view.getId()) {
            case R.id.vl_voice:
            case R.id.tv_pinyin:
                if (TextUtils.isEmpty(audioUrl)) {
                    return;
                }
                String url = audioUrl;
                // The previous player is stopped and released first so only one sound plays at a
                // time. The null check covers a field left null by onDestroy.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation runs asynchronously, and DetailsAudioPreparedListener receives
                    // the ready player.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new DetailsAudioPreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_collect:
                // Writes with category "2" where DetailsActivity uses "1". The selected state and
                // toast are read back from the database after the write, so they show the stored
                // result. ArgsHolder(2) then tells other subscribers that collections changed.
                DBUtils.saveCollectSqlQL(word, "2");
                view.setSelected(DBUtils.isCollect(word));
                ToastUtils.showShort(DBUtils.isCollect(word) ? "已收藏" : "取消收藏");
                EventBus.getDefault().post(new ArgsHolder(2));
                break;

            case R.id.iv_shard:
                BFYMethod.share(this);
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_shuaxin:
                // Refresh reruns the whole setup, including the network check and a new fetch.
                initView();
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tab.setSelectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        // After release the field is set to null, so the click handler's null check skips the old
        // player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Type 2 marks a failed load and shows the adapter's empty state; every type closes the
     * loading dialog.
     */
    public void onLoadFinished(int type) {
        if (type == 2 && pagerAdapter != null) {
            pagerAdapter.showEmpty();
        }
        super.dismissDialog();
    }
}
