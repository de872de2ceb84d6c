/*
 * Looks up each named view of MainActivity's layout by id, casts it and stores it in the
 * activity's matching field. On unbind it nulls those fields so the activity no longer holds the
 * views. Every lookup is required, so a layout missing any of these ids makes the constructor
 * fail.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  protected MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view is not of the requested class, naming
    // the field in its message.
    target.ivSetting = Utils.findRequiredViewAsType(source,R.id.iv_setting,"field 'ivSetting'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source,R.id.iv_home_logo,"field 'ivHomeLogo'", ImageView.class);
    target.ivPen = Utils.findRequiredViewAsType(source,R.id.iv_pen,"field 'ivPen'", ImageView.class);
      target.vvvvvvvvvvv = Utils.findRequiredViewAsType(source, R.id.vvvvvvvvvvv, "field 'vvvvvvvvvvv'", LinearLayout.class);
      target.iv_pro = Utils.findRequiredViewAsType(source,R.id.iv_pro,"field 'iv_pro'", ImageView.class);
      // findRequiredView returns a plain View without a cast, so mRedPointView can be any view
      // type in the layout.
      target.mRedPointView = Utils.findRequiredView(source,R.id.red_point_view,"field 'mRedPointView'");
      target.iv_new_update = Utils.findRequiredViewAsType(source,R.id.iv_new_update,"field 'iv_new_update'", ImageView.class);
      target.ll_tips = Utils.findRequiredViewAsType(source,R.id.ll_tips,"field 'll_tips'", LinearLayout.class);
      target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source,R.id.cl_show_ad_over_tips,"field 'cl_show_ad_over_tips'", ConstraintLayout.class);
      target.iv_tips = Utils.findRequiredViewAsType(source,R.id.iv_tips,"field 'iv_tips'", ImageView.class);
      target.cl_rote = Utils.findRequiredViewAsType(source,R.id.cl_rote,"field 'cl_rote'", ConstraintLayout.class);
      target.iv_rote = Utils.findRequiredViewAsType(source,R.id.iv_rote,"field 'iv_rote'", ImageView.class);
      target.tv_getCount = Utils.findRequiredViewAsType(source,R.id.tv_getCount,"field 'tv_getCount'", TextView.class);
      target.tv_Rote = Utils.findRequiredViewAsType(source,R.id.tv_rote,"field 'tv_Rote'", TextView.class);
    }

  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    // Clearing target first marks the binding as used, so the null check above turns a repeated
    // unbind into an IllegalStateException.
    this.target = null;

    target.ivSetting = null;
    target.ivHomeLogo = null;
    target.ivPen = null;
      target.vvvvvvvvvvv = null;
      target.iv_pro = null;
      target.mRedPointView = null;
      target.iv_new_update = null;
      target.ll_tips = null;
      target.cl_show_ad_over_tips = null;
      target.iv_tips = null;
      target.cl_rote = null;
      target.iv_rote = null;
      target.tv_getCount = null;
      target.tv_Rote = null;
    }
}
