/*
 * Binds HuiYaunActivity's tab, tv_price and tv_yuanjia fields to views found by id under the root
 * view. A missing or mistyped view throws an exception naming the field, and unbind releases
 * nothing.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.main.R;

import butterknife.internal.Utils;

public class HuiYaunActivity_ViewBinding implements Unbinder {
  @UiThread
  public HuiYaunActivity_ViewBinding(HuiYaunActivity target, View source) {
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
