/*
 * Click handler that only reports onRefuse and leaves the dialog open, so closing it is left to
 * the callback or to other code. The callback must not be null.
 */
package app.util;

import android.view.View;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

/**
 * 点击后回调拒绝
 */
public final class RefuseClickListener implements DialogListener.DialogClickListener {
   public final DialogActionListener callback;

   public RefuseClickListener(DialogActionListener callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(DialogBuilder contentDialog, View view) {
      this.callback.onRefuse();
   }
}
