package app.util;

import android.view.View;

import m.a.a.g_2;
import m.a.a.v.c_2;

/**
 * 点击后关闭对话框并回调确认
 */
public final class AcceptClickListener implements c_2 {
   public final DialogActionListener callback;

   /**
    * onAccept runs after the step on the dialog.
    */
   @Override
   public void onClick(g_2 contentDialog, View view) {
      contentDialog.a_4.a();
      this.callback.onAccept();
   }

   public AcceptClickListener(DialogActionListener callback) {
      this.callback = callback;
   }
}
