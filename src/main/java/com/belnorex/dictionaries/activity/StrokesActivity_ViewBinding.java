/*
 * Finds the strokes screen's title, both lists and both subtitles by id and writes them into
 * StrokesActivity's fields. It throws if any view is missing or has another class. The title must
 * be a MyTextViewBold in the layout. unbind clears nothing.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

public class StrokesActivity_ViewBinding implements Unbinder {

  @UiThread
  public StrokesActivity_ViewBinding(StrokesActivity target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextViewBold.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // This is the tappable subtitle whose click toggles the top visible stroke group.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title1, "field 'subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
