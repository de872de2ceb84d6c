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

import e.b.c_2;

/**
 * Binds the same ids as SearchConditionActivity1_ViewBinding plus the ScrollView, which
 * onSubItemSelected resets.
 */
public class SearchConditionActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchConditionActivity_ViewBinding(SearchConditionActivity target, View source) {
    target.tvTitle = c_2.a(source, R.id.tv_title, "field 'tvTitle'", MyTextViewBold.class);
    target.rvList = c_2.a(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList1 = c_2.a(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    target.subTitle = c_2.a(source, R.id.tv_sub_title1, "field 'subTitle'", TextView.class);
    target.ll_layout = c_2.a(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // The scroll field must be bound, because onSubItemSelected calls scrollTo on it without a
    // null check.
    target.scroll = c_2.a(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }
}
