/*
 * Lists the user's collected words from DBUtils in a RecyclerView through CollectAdapter,
 * switching between the list with its clear button and an empty message. initData loads the rows
 * and installs the adapter listener. A row delete and any EventBus ArgsHolder with flag 2 both
 * reload through Event. The clear button opens a confirmation dialog that deletes every row.
 * initView decides whether the bottom banner ad is requested.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.adapter.CollectAdapter;
import com.belnorex.dictionaries.bean.CollectSql;
import com.belnorex.dictionaries.bean.DBUtils;

import app.base.SwipeBackActivity;
import app.util.AppUtils;
import app.util.ArgsHolder;
import app.util.BannerAdListener;
import app.util.DismissClickListener;
import app.util.LoginPrefs;

import app.layout.inflate.factory.ViewFactory;
import app.layout.inflate.mode.ThemeMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import widgets.layer.core.DialogBuilder;

import org.greenrobot.eventbus.ThreadMode;

public class CollectActivity extends SwipeBackActivity {
    /**
     * Row actions that CollectAdapter reports: the row was deleted, or its title was tapped.
     */
    public interface CollectItemListener {
        void onDeleteClick(CollectSql item, int position);

        void onTitleClick(CollectSql item);
    }

    @BindView(R.id.rv_history)
    public RecyclerView rvList;
    @BindView(R.id.tv_history_empty)
    public TextView empty;
    @BindView(R.id.tv_clear_history)
    public TextView tvClear;
    public CollectAdapter adapter;

    @BindView(R.id.iv_banner_ad)
    public FrameLayout iv_banner_ad;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    @BindView(R.id.cl_ad_bottom)
    public ConstraintLayout cl_ad_bottom;
    @BindView(R.id.cl_layout)
    public ConstraintLayout cl_layout;

    @Override
    public void onPrepareCreate() {
        // LayoutInflater accepts a factory only once, so ViewFactory with ThemeMode.NONE is
        // installed here in the pre-create hook.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewFactory(ThemeMode.NONE));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        tvClear.setVisibility(View.VISIBLE);

        // Registers this instance with the default EventBus so that Event receives ArgsHolder
        // posts on the main thread.
        EventBus.getDefault().register(this);
        // Registers tvClear with the base click handling. onNoDoubleClick below builds the clear
        // dialog and hides the view it receives.
        setOnClick(tvClear);
        // The whole bottom area is hidden when ads are off, the user is VIP or the app is in
        // review state. Otherwise the banner and its close button start GONE, and the ad is
        // requested only if AppUtils.shouldSkipAd is false and the "banner1" preference is not
        // true. The same key is passed to both the close listener and the ad listener.
        if (!BFYMethod.isShowAdState() || LoginPrefs.getInstance().isVip() || BFYMethod.isReviewState()) {
            cl_ad_bottom.setVisibility(View.GONE);
        } else {
            iv_banner_ad.setVisibility(View.GONE);
            iv_banner_close.setVisibility(View.GONE);
            if (!AppUtils.shouldSkipAd() && !PreferenceUtil.getBoolean("banner1", false)) {
                iv_banner_close.setOnClickListener(new DismissClickListener("banner1", iv_banner_ad, iv_banner_close));
                String adServer = BFYConfig.getAdServer();
                String jsonConfig = BFYConfig.getOtherParamsForKey("adJson", "");
                BFYAdMethod.showBannerAd(this, true, adServer, jsonConfig, iv_banner_ad, new BannerAdListener(iv_banner_ad, iv_banner_close, "banner1"));
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ArgsHolder arg) {
        // Only flag 2 is handled and other flags are ignored. The list is re-read from the
        // database rather than edited in place.
        if (arg.flag == 2) {
            List<CollectSql> list = DBUtils.getCollectSqlSQL();
            adapter.setData(list);
            // An empty list hides the list and clear button; a non-empty one shows them again.
            if (list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                tvClear.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // A 300 ms removal animation sets how long a deleted row takes to leave the list.
        animator.setRemoveDuration(300);
        rvList.setItemAnimator(animator);
        rvList.setAdapter(adapter);
        List<CollectSql> list = DBUtils.getCollectSqlSQL();
        // On first load, an empty table shows the empty text and hides the clear button. Unlike
        // Event, this leaves rvList visibility as the layout sets it.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            tvClear.setVisibility(View.VISIBLE);
        }
        adapter.setData(list);
        // A delete reloads the grouped list as the flag-2 event does; a title tap opens the word.
        adapter.listener = new CollectItemListener() {
            @Override
            public void onDeleteClick(CollectSql item, int position) {
                Event(new ArgsHolder(2));
            }

            @Override
            public void onTitleClick(CollectSql item) {
                DetailsActivity.openWord(CollectActivity.this, item.getTitle());
            }
        };

        // Tapping the background asks the adapter to close any opened row layouts. The null check
        // guards the call on adapter.
        cl_layout.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.closeOpenedLayouts();
            }
        });
    }

    @Override
    public void onNoDoubleClick(View v) {
        // The dialog uses dialog_del_layout. tv_cancel only dismisses it. tv_enter deletes every
        // collected row, shows the empty text, and hides both the list and v, the view that was
        // tapped.
        DialogBuilder builder = new DialogBuilder(this);
        builder.setContentLayout(R.layout.dialog_del_layout);
        builder.setBackgroundColor(ContextCompat.getColor(this, R.color.b_9990));
        builder.setOnClick(R.id.tv_cancel, (dialog, view) -> dialog.dismiss());
        builder.setOnClick(R.id.tv_enter, (dialog, view) -> {
            DBUtils.delAllCollectSqlSQL();
            empty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad cleanup runs after the base activity's teardown.
        BFYAdMethod.onDestroy();
    }

}
