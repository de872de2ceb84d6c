/*
 * Fills the six annotated view fields of SearchConditionActivity, including the outer ScrollView,
 * from the inflated layout by id, and sets them back to null on unbind. findRequiredViewAsType
 * throws when an id is missing or the view has another type, so the layout must contain all six
 * views.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import butterknife.internal.Utils;

public class SearchConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, which then marks the binding as released.
   */
  protected SearchConditionActivity target;

  @UiThread
  public SearchConditionActivity_ViewBinding(SearchConditionActivity target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextViewBold.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title1, "field 'subTitle'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SearchConditionActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so a repeated call stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.rvList1 = null;
    target.subTitle = null;
    target.ll_layout = null;
    target.scroll = null;
  }
}
