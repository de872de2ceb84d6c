/*
 * Binds GetCountForAdActivity's ten view fields. The constructor finds each id under the root
 * view, checks its type and assigns it to the target's public field of the same name. A missing id
 * or wrong type throws an exception naming the field, so the layout must carry every id, with the
 * three task buttons and the claim button as MyTextViewBold views.
 */
package com.belnorex.dictionaries.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dictionary.app.main.R;
import com.belnorex.dictionaries.textutils.MyTextViewBold;

import butterknife.internal.Utils;

public class GetCountForAdActivity_ViewBinding implements Unbinder {
  /**
   * Assignment follows field order, and a failed lookup stops it, so the later fields stay
   * unassigned.
   */
  @UiThread
  public GetCountForAdActivity_ViewBinding(GetCountForAdActivity target, View source) {
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_first_icon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'iv_first_icon'", ImageView.class);
    target.tv_first_task = Utils.findRequiredViewAsType(source, R.id.tv_first_task, "field 'tv_first_task'", MyTextViewBold.class);
    target.iv_second_icon = Utils.findRequiredViewAsType(source, R.id.iv_second_icon, "field 'iv_second_icon'", ImageView.class);
    target.tv_second_task = Utils.findRequiredViewAsType(source, R.id.tv_second_task, "field 'tv_second_task'", MyTextViewBold.class);
    target.iv_third_icon = Utils.findRequiredViewAsType(source, R.id.iv_third_icon, "field 'iv_third_icon'", ImageView.class);
    target.tv_third_task = Utils.findRequiredViewAsType(source, R.id.tv_third_task, "field 'tv_third_task'", MyTextViewBold.class);
    target.iv_first_progress = Utils.findRequiredViewAsType(source, R.id.iv_first_progress, "field 'iv_first_progress'", ImageView.class);
    target.iv_second_progress = Utils.findRequiredViewAsType(source, R.id.iv_second_progress, "field 'iv_second_progress'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", MyTextViewBold.class);
  }

  /**
   * This does nothing, so the activity keeps its references to the bound views.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
