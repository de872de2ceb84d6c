/*
 * Fills CollectActivity's seven view fields by looking up each id in the given view tree, and
 * nulls them all again in unbind so the activity keeps no view references afterward. The
 * constructor must run before unbind, and unbind can succeed at most once per binding, because the
 * second call finds the target already cleared and throws.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;

public class CollectActivity_ViewBinding implements Unbinder {
  protected CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This id comes from the ad library's R class rather than the app's, so the inflated layout
    // must contain that library's empty-state view, or the required lookup fails.
    target.empty = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_empty, "field 'empty'", TextView.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    target.cl_ad_bottom = Utils.findRequiredViewAsType(source, R.id.cl_ad_bottom, "field 'cl_ad_bottom'", ConstraintLayout.class);
    target.iv_banner_ad = Utils.findRequiredViewAsType(source, R.id.iv_banner_ad, "field 'iv_banner_ad'", FrameLayout.class);
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are nulled, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.tvClear = null;
    target.rvList = null;
    target.empty = null;
    target.cl_layout = null;
    target.cl_ad_bottom = null;
    target.iv_banner_ad = null;
    target.iv_banner_close = null;
  }
}
