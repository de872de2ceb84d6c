package app.search;

import com.belnorex.dictionaries.bean.SearchBen;
import com.belnorex.dictionaries.http.SearchMethod;

/**
 * Delivers a search result to the listener when posted. A null listener makes it do nothing.
 */
public final class SearchSucceedRunnable implements Runnable {
   private final SearchMethod.RequestResultListener listener;
   private final SearchBen bean;
   private final String keyword;

   /**
    * The fields are copied into locals before the null check on the listener.
    */
   @Override
   public final void run() {
      SearchMethod.RequestResultListener resultListener = this.listener;
      SearchBen searchBean = this.bean;
      String searchKeyword = this.keyword;
      if (resultListener != null) {
         resultListener.succeed(searchBean, searchKeyword);
      }

   }

   public SearchSucceedRunnable(SearchMethod.RequestResultListener listener, SearchBen bean, String keyword) {
      this.listener = listener;
      this.bean = bean;
      this.keyword = keyword;
   }
}
