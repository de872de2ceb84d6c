package app.util;

import android.view.View;

import m.a.a.g_2;
import m.a.a.v.c_2;

/**
 * 点击后关闭对话框并回调确认
 */
public final class ConfirmClickListener implements c_2 {
   public final DialogActionListener callback;

   /**
    * This behaves the same as AcceptClickListener.
    */
   @Override
   public void onClick(g_2 contentDialog, View view) {
      contentDialog.a_4.a();
      this.callback.onAccept();
   }

   public ConfirmClickListener(DialogActionListener callback) {
      this.callback = callback;
   }
}
