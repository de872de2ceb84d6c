/*
 * Connects the three view fields of a search result row holder to views found by id, and unbind
 * sets them back to null.
 */
package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import butterknife.internal.Utils;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  protected SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view is of another type.
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", MyTextViewBold.class);
    target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", MyTextViewRegular.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvZ = null;
    target.tvP = null;
    target.layout = null;
  }

}
