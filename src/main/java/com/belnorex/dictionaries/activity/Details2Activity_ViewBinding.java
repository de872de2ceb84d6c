/*
 * Fills Details2Activity's view fields by id from the inflated view tree, and unbind nulls them
 * again. Each id goes through a required lookup, which fails when the view is missing or of
 * another type, so the layout must hold every listed id. That includes three ids whose results
 * stay in local variables.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.uitls.CustomTab;

public class Details2Activity_ViewBinding implements Unbinder {
  protected Details2Activity target;

  @UiThread
  public Details2Activity_ViewBinding(Details2Activity target, View source) {
    this.target = target;
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    // These three lookups only check that tv_bushou, tv_bihua and tv_wubi exist as TextViews;
    // nothing is assigned to the target.
    TextView bushouView = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
    TextView bihuaView = Utils.findRequiredViewAsType(source, R.id.tv_bihua, "field 'tvBihua'", TextView.class);
    TextView wubiView = Utils.findRequiredViewAsType(source, R.id.tv_wubi, "field 'tvWubi'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTab.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShard = Utils.findRequiredViewAsType(source, R.id.iv_shard, "field 'ivShard'", ImageView.class);
    target.vlvoice = Utils.findRequiredViewAsType(source, R.id.vl_voice, "field 'vlvoice'", ConstraintLayout.class);
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.tv_shuaxin, "field 'shuaxin'", TextView.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'noNet'", LinearLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_layout, "field 'showLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Details2Activity target = this.target;
    // A second unbind finds the target already cleared and throws, so bindings are released at
    // most once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only fields that the constructor assigned on the target are nulled here.
    target.llLayout = null;
    target.tvPinyin = null;
    target.tab = null;
    target.vpPager = null;
    target.ivBack = null;
    target.ivCollect = null;
    target.ivShard = null;
    target.vlvoice = null;
    target.shuaxin = null;
    target.noNet = null;
    target.showLayout = null;
  }
}
