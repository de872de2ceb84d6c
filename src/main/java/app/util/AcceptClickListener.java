/*
 * Dialog click handler that dismisses the dialog before calling onAccept, so the callback runs
 * with the dialog already closed. The callback must not be null.
 */
package app.util;

import android.view.View;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

/**
 * 点击后关闭对话框并回调确认
 */
public final class AcceptClickListener implements DialogListener.DialogClickListener {
   public final DialogActionListener callback;

   @Override
   public void onClick(DialogBuilder contentDialog, View view) {
      contentDialog.dismiss();
      this.callback.onAccept();
   }

   public AcceptClickListener(DialogActionListener callback) {
      this.callback = callback;
   }
}
