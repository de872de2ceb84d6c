/*
 * Runnable that passes a search result bean and its keyword to the listener's succeed overload.
 * The caller chooses the thread by where it posts the runnable.
 */
package app.search;

import com.belnorex.dictionaries.bean.SearchBen;
import com.belnorex.dictionaries.http.SearchMethod;

public final class SearchSucceedRunnable implements Runnable {
   private final SearchMethod.RequestResultListener listener;
   private final SearchBen bean;
   private final String keyword;

   /**
    * Does nothing when the listener is null.
    */
   @Override
   public final void run() {
      if (listener != null) {
         listener.succeed(bean, keyword);
      }

   }

   /**
    * Stores the arguments unchanged, so the bean and keyword are delivered exactly as given,
    * including null.
    */
   public SearchSucceedRunnable(SearchMethod.RequestResultListener listener, SearchBen bean, String keyword) {
      this.listener = listener;
      this.bean = bean;
      this.keyword = keyword;
   }
}
