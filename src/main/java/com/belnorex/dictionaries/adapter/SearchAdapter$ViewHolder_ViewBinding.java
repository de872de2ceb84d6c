package com.belnorex.dictionaries.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;
import com.belnorex.dictionaries.textutils.MyTextViewRegular;

import binder.util.ViewFinder;

/**
 * Binds each SearchAdapter ViewHolder field to its view by id; a missing or wrongly typed view
 * fails at binding.
 */
public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    target.tvZ = ViewFinder.findRequiredViewAs(source, R.id.tv_z, "field 'tvZ'", MyTextViewBold.class);
    target.tvP = ViewFinder.findRequiredViewAs(source, R.id.tv_p, "field 'tvP'", MyTextViewRegular.class);
    target.layout = ViewFinder.findRequiredViewAs(source, R.id.ll_layout, "field 'layout'", LinearLayout.class);
  }

}
