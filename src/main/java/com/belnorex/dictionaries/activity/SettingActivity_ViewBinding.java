/*
 * Looks up each view of the settings screen by its id in the inflated layout and stores it in the
 * matching field of SettingActivity. Each lookup throws when the id is absent or the view has a
 * different class, so the layout and these fields must stay in step.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;
import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    target.mClBannerOuter = Utils.findRequiredViewAsType(source, R.id.cl_banner_outer, "field 'mClBannerOuter'", ConstraintLayout.class);
    target.ll_MoreApps = Utils.findRequiredViewAsType(source, R.id.ll_moreapp, "field 'll_MoreApps'", LinearLayout.class);
    target.mMoreAppsInternal = Utils.findRequiredViewAsType(source, R.id.tv_gengduo, "field 'mMoreAppsInternal'", TextView.class);

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banneView, "field 'bannerView'", Banner.class);
    // Stored as a plain View without a class check, so any kind of view under red_point_view is
    // accepted.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    target.mBannerAdClose = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
    target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
  }

  /**
   * Unbinding does nothing, so the activity's fields keep their view references after this call.
   */
  @Override
  public void unbind() {
  }
}
