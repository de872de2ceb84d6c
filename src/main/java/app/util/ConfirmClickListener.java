/*
 * Behaves like AcceptClickListener: it dismisses the dialog first and then fires onAccept.
 * PrivacyClickListener attaches it to the second notice dialog's know button.
 */
package app.util;

import android.view.View;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

/**
 * 点击后关闭对话框并回调确认
 */
public final class ConfirmClickListener implements DialogListener.DialogClickListener {
   public final DialogActionListener callback;

   @Override
   public void onClick(DialogBuilder contentDialog, View view) {
      contentDialog.dismiss();
      this.callback.onAccept();
   }

   public ConfirmClickListener(DialogActionListener callback) {
      this.callback = callback;
   }
}
