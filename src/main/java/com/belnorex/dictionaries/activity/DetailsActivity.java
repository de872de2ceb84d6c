/*
 * Shows the details page for a single character. A worker thread fetches a dictionary page and
 * parses the radical, stroke count, five-stroke code, the pinyin readings with their audio URLs,
 * and the tab contents. The UI thread then fills the info labels, one SpellItemView per reading,
 * and the pager adapter. A tapped reading reports its path through onClick, which plays it. The
 * static helpers openWord and openWordChecked throttle taps, spend a view quota stored under
 * "lookCount", show a VIP dialog when it runs out, and open this activity for one-character words
 * or Details2Activity for longer ones.
 */
package com.belnorex.dictionaries.activity;

import android.animation.Animator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.bean.DBUtils;
import com.belnorex.dictionaries.bean.SpellModel;
import com.belnorex.dictionaries.bean.WordBen;
import com.belnorex.dictionaries.uitls.CustomTab;

import app.adapter.DetailsPagerAdapter;
import app.base.SwipeBackActivity;
import app.listeners.DetailsRewardCallback;
import app.listeners.DetailsVideoPreparedListener;
import app.reward.RewardVideoLoader;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.LoginPrefs;
import app.util.SpellItemView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class DetailsActivity extends SwipeBackActivity implements SpellItemView.ItemClickCallback, ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_add_view)
    public LinearLayout addView;
    @BindView(R.id.tv_bushou)
    public TextView tvBushou;
    @BindView(R.id.tv_bihua)
    public TextView tvBihua;
    @BindView(R.id.tv_wubi)
    public TextView tvWubi;
    @BindView(R.id.tab)
    public CustomTab tab;
    @BindView(R.id.vp_pager)
    public ViewPager vpPager;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_shard)
    public ImageView ivShard;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_shuaxin)
    public TextView shuaxin;
    @BindView(R.id.ll_no_net)
    public LinearLayout noNet;
    @BindView(R.id.ll_show_layout)
    public LinearLayout showLayout;

    public DetailsPagerAdapter pagerAdapter;

    /**
     * One entry per tab-content element, holding its text and HTML. Index 0 and index 1 feed the
     * pager.
     */
    public List<SpellModel> spellItems = new ArrayList<>();
    /**
     * Each reading's displayed text paired with its audio URL; it is replaced by a new list at the
     * start of each fetch.
     */
    public List<SpellModel> pinyinItems = new ArrayList<>();
    public String word;
    /**
     * Starts unprepared so onDestroy can always stop and release it; onClick replaces it for each
     * play.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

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
    public void initView() {
        super.initView();
        word = getIntent().getStringExtra("KEY_");
        // Passes mode 1 where Details2Activity passes 2, and the adapter is rebuilt on every
        // refresh.
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager(), 1, word);
        vpPager.setOffscreenPageLimit(3);
        vpPager.setAdapter(pagerAdapter);
        setOnClick(ivCollect);
        setOnClick(ivBack);
        setOnClick(ivShard);
        setOnClick(shuaxin);

        tvTitle.setText(word);
        ivCollect.setSelected(DBUtils.isCollect(word));

        vpPager.addOnPageChangeListener(this);
        tab.setListener(index -> vpPager.setCurrentItem(index));
        new WordBen().add_data(word);

        int netWorkType = AppUtils.getNetworkType(this);
        // Network type 1 shows the no-network panel with its refresh button, and no fetch starts.
        if (netWorkType == 1) {
            noNet.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
        } else {
            noNet.setVisibility(View.GONE);
            showLayout.setVisibility(View.VISIBLE);
            String text = word;
            showDialog();
            new Thread(() -> {
                HttpConnection doc = null;
                try {
                    pinyinItems = new ArrayList<>();
                    // The character is sent both as the search word and as the query parameter.
                    doc = (HttpConnection) AppUtils.getConnection("https://hanyu.baidu.com/zici/s?wd=" + new StringBuilder().append(text).append("&query=").append(text).append("&srcid=28232&from=kg0&from=kg0").toString());

                    Element body = doc.get();
                    Elements tabContents = body.getElementsByClass("tab-content");
                    Element radical = body.getElementById("radical");
                    Element pys = body.getElementById("tone_py");
                    Element strokeCount = body.getElementById("stroke_count");
                    Element wubi = body.getElementById("wubi");

                    // Readings and audio links are paired by index: the i-th bold text goes with
                    // the i-th link's url. If there are fewer links than readings, paths.get
                    // throws and the load ends in the empty state below.
                    Elements links = pys.getElementsByTag("b");
                    Elements paths = pys.getElementsByTag("a");
                    for (int i = 0; i < links.size(); i++) {
                        Element link = links.get(i);

                        Node path = paths.get(i);
                        pinyinItems.add(new SpellModel(link.text(), path.attr("url")));
                    }

                    for (int i = 0; i < tabContents.size(); i++) {
                        spellItems.add(new SpellModel(tabContents.get(i).text(), tabContents.get(i).html()));
                        Log.d("----------------------text:" + i + "---", tabContents.get(i).text());
                    }
                    // Labels, reading views and adapter are updated only here on the UI thread;
                    // addView is cleared first so a refresh doesn't stack reading views.
                    runOnUiThread(() -> {
                        addView.removeAllViews();
                        // An info element shows only with a second element child, which holds the
                        // value text after the label.
                        if (radical != null && radical.childrenSize() > 1) {
                            tvBushou.setText("部首：" + radical.child(1).text());
                        }
                        if (strokeCount != null && strokeCount.childrenSize() > 1) {
                            tvBihua.setText("笔画：" + strokeCount.child(1).text());
                        }
                        if (wubi != null && wubi.childrenSize() > 1) {
                            tvWubi.setText("五笔：" + wubi.child(1).text());
                        }
                        // Each reading view gets this activity as its click callback, which leads
                        // to onClick with that reading's audio path.
                        for (int i = 0; i < pinyinItems.size(); i++) {
                            addView.addView(new SpellItemView(this, pinyinItems.get(i), this));
                        }
                        // At least two tab contents are needed. The second element's HTML goes in
                        // as the first argument and the first element's as the second. Example:
                        // one element found shows the empty state.
                        if (spellItems.size() <= 1) {
                            pagerAdapter.showEmpty();
                        } else {
                            pagerAdapter.updateContent(spellItems.get(1).html, spellItems.get(0).html, "", pinyinItems);
                        }
                        dismissDialog();
                    });
                } catch (IOException e) {
                    if (pagerAdapter != null) {
                        pagerAdapter.showEmpty();
                    }
                    dismissDialog();
                } catch (Exception exception) {
                    if (pagerAdapter != null) {
                        pagerAdapter.showEmpty();
                    }
                    dismissDialog();
                }
            }).start();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void onClick(String path) {
        // The callback may arrive off the UI thread, so the player swap runs on it. The old player
        // is released before the new one so only one reading plays at a time.
        runOnUiThread(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                // Preparation is asynchronous, and DetailsVideoPreparedListener receives the ready
                // player.
                mediaPlayer.setOnPreparedListener(new DetailsVideoPreparedListener(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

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
        // The field is nulled after release so onClick's null check skips the old player.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Static, so one 1000 ms tap window is shared by openWord and openWordChecked across every
     * caller.
     */
    public static long lastClickTime;

    @Override
    public void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Writes with category "2" in Details2Activity and "1" here. Selection and toast
                // are read back after the write, and ArgsHolder(2) tells subscribers that
                // collections changed.
                DBUtils.saveCollectSqlQL(word, "1");
                ivCollect.setSelected(DBUtils.isCollect(word));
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
                // Refresh reruns initView, which rebuilds the adapter and starts a new fetch.
                initView();
        }
    }


    /**
     * Holds the most recently built VIP dialog; each showVipDialog call replaces it.
     */
    public static DialogBuilder vipDialog;


    public static void showVipDialog(BFYBaseActivity baseActivity, String key, int type) {
        try {
            // toggleDialogState runs once as the dialog opens and again from the close button, so
            // the two calls pair up.
            AppUtils.toggleDialogState(baseActivity);
            vipDialog = new DialogBuilder(baseActivity);
            vipDialog.setContentLayout(R.layout.dialog_vip_layout);
            vipDialog.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.b_20));
            // Tapping outside cancels the dialog, but the back key does not.
            vipDialog.setCancelableOutside(true);
            vipDialog.setCancelableOnBack(false);
            vipDialog.setAnimListener(new DialogListener.DialogAnimListener() {
                @Override
                public Animator inAnim(View view) {
                    return AppUtils.createInAnimator(view);
                }

                @Override
                public Animator outAnim(View view) {
                    return AppUtils.createOutAnimator(view);
                }
            });
            vipDialog.setOnClick(R.id.iv_cloce, (dialog, view) -> {
                AppUtils.toggleDialogState(baseActivity);
                dialog.dismiss();
            });

            vipDialog.setShowListener(new DialogListener.DialogShowListener() {
                @Override
                public void onShow(DialogBuilder view) {
                    // The ad marker is hidden under the same three conditions that let openWord
                    // skip the quota: review state, ads off, or a VIP user.
                    if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || LoginPrefs.getInstance().isVip()) {
                        ImageView ivAdFlag = view.findView(R.id.iv_ad_flag);
                        ivAdFlag.setVisibility(View.GONE);
                    }
                }
            });

            // Watching an ad logs an event and starts a reward video, passing the word and type to
            // DetailsRewardCallback along with the dialog.
            vipDialog.setOnClick(R.id.ll_look_ad, (dialog, view) -> {
                AppUtils.onEvent(baseActivity, "006_2.0.0_ad2");
                RewardVideoLoader.showRewardVideo(baseActivity, new DetailsRewardCallback(baseActivity, key, type), dialog);
            });
            vipDialog.show();
            AppUtils.onEvent(baseActivity, "005_2.0.0_function4");

        } catch (IllegalArgumentException e) {
            Log.d("", "--------- " + e.getMessage());
        }
    }


    public static void openWord(BFYBaseActivity baseActivity, String word) {

        // Example: with a last tap at 5000 ms, a call at 5600 ms sees 600 < 1000 and returns. The
        // timestamp is updated before the empty check, so a rejected empty word still starts a new
        // window.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // These two labels are never opened as entries.
        if (word.equals("词语") || word.equals("成语")) {
            return;
        }
        // The quota applies only to non-VIP users outside review state while ads show. A stored
        // count of 0 or less opens the VIP dialog with type 1 and stops; otherwise one view is
        // spent, so 3 becomes 2 and the word opens.
        if (!LoginPrefs.getInstance().isVip() && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
            if (PreferenceUtil.getInt("lookCount", 0) <= 0) {
                showVipDialog(baseActivity, word, 1);
                return;
            } else {
                PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) - 1);
            }
        }
        Intent intent;
        // One-character words open this activity; any longer word opens Details2Activity, and both
        // read it from "KEY_".
        if (word.length() == 1) {
            intent = new Intent(baseActivity, DetailsActivity.class);
        } else {
            intent = new Intent(baseActivity, Details2Activity.class);
        }
        intent.putExtra("KEY_", word);
        baseActivity.startActivity(intent);
    }

    /**
     * Works like openWord, with two differences: the two labels are not filtered, and the given
     * checked value becomes the VIP dialog's type.
     */
    public static void openWordChecked(BFYBaseActivity baseActivity, String word, int checked) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        if (!LoginPrefs.getInstance().isVip() && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
            if (PreferenceUtil.getInt("lookCount", 0) <= 0) {
                showVipDialog(baseActivity, word, checked);
                return;
            } else {
                PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) - 1);
            }
        }
        Intent intent;
        if (word.length() == 1) {
            intent = new Intent(baseActivity, DetailsActivity.class);
        } else {
            intent = new Intent(baseActivity, Details2Activity.class);
        }
        intent.putExtra("KEY_", word);
        baseActivity.startActivity(intent);
    }

}
