/*
 * Binds the lucky draw grid into LuckyDrawActivity.rv_draw and clears it again on unbind. The
 * lookup fails if the layout has no rv_draw view, and a second unbind throws because target is
 * already null.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kb81e.bo5cm.g268.R;

import butterknife.internal.Utils;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  protected LuckyDrawActivity target;

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target, View source) {
    this.target = target;

    target.rv_draw = Utils.findRequiredViewAsType(source,R.id.rv_draw,"field 'rv_draw'", RecyclerView.class);
    }

  public void unbind() {
    LuckyDrawActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    this.target = null;

    target.rv_draw = null;
  }
}
