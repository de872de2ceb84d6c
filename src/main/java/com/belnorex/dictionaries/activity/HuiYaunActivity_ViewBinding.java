package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.main.R;

import viewbind.util.ViewFinder;

public class HuiYaunActivity_ViewBinding implements Unbinder {
  @UiThread
  public HuiYaunActivity_ViewBinding(HuiYaunActivity target, View source) {
    target.tab = ViewFinder.find(source, R.id.tab, "field 'tab'", TextView.class);
    target.tv_price = ViewFinder.find(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yuanjia = ViewFinder.find(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
