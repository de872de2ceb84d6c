/*
 * Looks up the search screen's views by id, casts each to its field type and stores it in
 * SearchActivity. On unbind it nulls the stored fields after clearing target. Every lookup is
 * required, so the constructor fails if the layout lacks any of these ids.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  protected SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source,R.id.et_text,"field 'etText'", EditText.class);
    // The history TagFlowLayout is stored as gvLishi; loadHistory later sets its tags and click
    // handler.
    target.gvLishi = Utils.findRequiredViewAsType(source,R.id.id_flowlayout,"field 'gvLishi'", TagFlowLayout.class);
    target.llLishi = Utils.findRequiredViewAsType(source,R.id.ll_lishi,"field 'llLishi'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source,R.id.rv_list,"field 'rvList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source,R.id.fl_empty,"field 'empty'", FrameLayout.class);
    target.error = Utils.findRequiredViewAsType(source,R.id.tv_error,"field 'error'", TextView.class);
    target.ivClearEt = Utils.findRequiredViewAsType(source,R.id.iv_clear_et,"field 'ivClearEt'", ImageView.class);
      LinearLayout view_1  = Utils.findRequiredViewAsType(source,R.id.view_1,"field 'view'", LinearLayout.class);
    target.flBtLayout = Utils.findRequiredViewAsType(source,R.id.fl_bt_layout,"field 'flBtLayout'", FrameLayout.class);
      target.llSearchTitle = Utils.findRequiredViewAsType(source,R.id.ll_search_title,"field 'llSearchTitle'", LinearLayout.class);
      // tv_count must be a MyTextViewBold in the layout, or the typed lookup throws.
      target.tv_count = Utils.findRequiredViewAsType(source,R.id.tv_count,"field 'tv_count'", MyTextViewBold.class);
    }

  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    // Setting target to null before clearing the fields is what makes the check above reject a
    // repeated unbind.
    this.target = null;

    target.etText = null;
    target.gvLishi = null;
    target.llLishi = null;
    target.rvList = null;
    target.empty = null;
    target.error = null;
    target.ivClearEt = null;
    target.flBtLayout = null;
      target.tv_count = null;
      target.llSearchTitle = null;
    }
}
