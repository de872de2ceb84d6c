/*
 * Finds the splash container by id in the shared splash layout and stores it in
 * SplashAdActivity.container. A missing or mismatched view throws. unbind keeps the field.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kb81e.bo5cm.g268.R;

public class SplashAdActivity_ViewBinding implements Unbinder {

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
