/*
 * Shows the settings screen. Taps are routed by view id: the about and membership screens open
 * through an Intent; share, rating, feedback and the more-apps page go through BFYMethod; closing
 * the banner only stores a preference. A custom inflater factory is installed in onPrepareCreate.
 * Every onResume refreshes the red-dot view and hides the membership entry for VIP users or when
 * BFYMethod reports review state.
 */
package com.belnorex.dictionaries.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.LayoutInflaterCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.kb81e.bo5cm.g268.R;
import com.ms.banner.Banner;
import com.belnorex.dictionaries.base.MyApplication;

import app.base.SwipeBackActivity;
import app.util.AppUtils;
import app.util.LoginPrefs;
import app.layout.inflate.mode.ThemeMode;
import com.ms.banner.listener.BannerListener;

/**
 * 设置
 */
public class SettingActivity extends SwipeBackActivity {

    @BindView(R.id.ll_moreapp)
    public LinearLayout ll_MoreApps;
    @BindView(R.id.iv_banner_close)
    public ImageView mBannerAdClose;
    @BindView(R.id.iv_banner_flag)
    public ImageView mBannerAdFlag;
    @BindView(R.id.cl_banner_outer)
    public ConstraintLayout mClBannerOuter;
    @BindView(R.id.tv_gengduo)
    public TextView mMoreAppsInternal;
    @BindView(R.id.banneView)
    public Banner bannerView;
    @BindView(R.id.red_point_view)
    public View mRedPointView;
    @BindView(R.id.tv_huiyuan)
    public TextView tvHuiyuan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        // The banner container is hidden as soon as the views are ready.
        mClBannerOuter.setVisibility(View.GONE);
        bannerView.listener = new BannerListener(){};
    }

    @Override
    public void onPrepareCreate() {
        // A LayoutInflater takes only one factory, so this must run before anything is inflated
        // through this inflater.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new app.layout.inflate.factory.ViewFactory(ThemeMode.NONE));
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // Stays null for actions handled directly, which return early. An unlisted id also leaves
        // it null, so nothing is started.
        Intent it = null;
        switch (v.getId()) {
            case R.id.cl_about_us:
                it = new Intent(this, AboutActivity.class);
                break;
            case R.id.tv_fenxiang: //分享
                BFYMethod.share(this);
                return;
            case R.id.tv_gengduo: // 更多应用
                BFYMethod.openUrl(this, UrlType.UrlTypeMoreApp);
                return;
            case R.id.iv_banner_close:
                // Only stores the flag; no view is hidden here.
                PreferenceUtil.put("isShowMoreApp", false);
                return;
            case R.id.tv_haoping: // 好评
                BFYMethod.score(this);
                return;
            case R.id.tv_fankui: // 反馈
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                return;
            case R.id.tv_huiyuan:
                // The event is logged before the membership screen is opened.
                AppUtils.onEvent(this, "011_2.0.0_setting1");
                it = new Intent(this, HuiYaunActivity.class);
                // Both extras are passed as-is to the membership screen.
                it.putExtra("type", "setting");
                it.putExtra("is_word_detail", false);
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.applyPrivacyVisibility(mRedPointView);
        // Runs on every resume, so the entry reflects the VIP state after returning from the
        // membership screen. Review state then hides it even for users who are not VIP.
        tvHuiyuan.setVisibility(LoginPrefs.getInstance().isVip() ? View.GONE : View.VISIBLE);
        if(BFYMethod.isReviewState()){
            tvHuiyuan.setVisibility(View.GONE);
        }
    }
}
