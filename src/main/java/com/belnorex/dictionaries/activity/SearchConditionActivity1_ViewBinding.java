/*
 * Fills the five annotated view fields of SearchConditionActivity1 from the inflated layout by id,
 * and clears them again on unbind. findRequiredViewAsType throws when a view with that id is
 * missing or has another type, so the layout must provide all five.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import butterknife.internal.Utils;

public class SearchConditionActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks the binding as already released.
   */
  protected SearchConditionActivity1 target;

  @UiThread
  public SearchConditionActivity1_ViewBinding(SearchConditionActivity1 target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextViewBold.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title1, "field 'subTitle'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchConditionActivity1 target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so a repeated call fails fast instead of clearing
    // them again.
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.rvList1 = null;
    target.subTitle = null;
    target.ll_layout = null;
  }
}
