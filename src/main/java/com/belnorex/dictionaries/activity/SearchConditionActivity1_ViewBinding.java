package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import e.b.c_2;

/**
 * Binds the views of SearchConditionActivity1 by id. The layout is shared with
 * SearchConditionActivity, but the scroll view is not bound here.
 */
public class SearchConditionActivity1_ViewBinding implements Unbinder {
  @UiThread
  public SearchConditionActivity1_ViewBinding(SearchConditionActivity1 target, View source) {
    target.tvTitle = c_2.a(source, R.id.tv_title, "field 'tvTitle'", MyTextViewBold.class);
    target.rvList = c_2.a(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList1 = c_2.a(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    // The subTitle field is bound to tv_sub_title1, not to a view named for the field.
    target.subTitle = c_2.a(source, R.id.tv_sub_title1, "field 'subTitle'", TextView.class);
    target.ll_layout = c_2.a(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }
}
