/*
 * Binds a DetailsActivity's view fields. The constructor looks each view up by id under the given
 * root view and stores it, cast to the field's type, in the matching field of the target.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is absent or of
 * another type, so the layout must hold all thirteen ids before the activity can use these fields.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.uitls.CustomTab;

import butterknife.internal.Utils;

public class DetailsActivity_ViewBinding implements Unbinder {
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.ll_add_view, "field 'addView'", LinearLayout.class);
    target.tvBushou = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
    target.tvBihua = Utils.findRequiredViewAsType(source, R.id.tv_bihua, "field 'tvBihua'", TextView.class);
    target.tvWubi = Utils.findRequiredViewAsType(source, R.id.tv_wubi, "field 'tvWubi'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivShard = Utils.findRequiredViewAsType(source, R.id.iv_shard, "field 'ivShard'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTab.class);
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.tv_shuaxin, "field 'shuaxin'", TextView.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'noNet'", LinearLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_layout, "field 'showLayout'", LinearLayout.class);
  }

  /**
   * The body is empty, so unbinding clears none of the fields assigned above and they keep
   * referring to their views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
