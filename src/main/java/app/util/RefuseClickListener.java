package app.util;

import android.view.View;

import m.a.a.g_2;
import m.a.a.v.c_2;

/**
 * 点击后回调拒绝
 */
public final class RefuseClickListener implements c_2 {
   public final DialogActionListener callback;

   public RefuseClickListener(DialogActionListener callback) {
      this.callback = callback;
   }

   /**
    * The dialog is left as it is. What happens next is up to the callback.
    */
   @Override
   public void onClick(g_2 contentDialog, View view) {
      this.callback.onRefuse();
   }
}
