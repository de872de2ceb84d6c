/*
 * Runnable that hands a gather result, and the keyword it answered, to a SearchMethod listener on
 * whatever thread it is posted to. A null listener makes it do nothing.
 */
package app.search;

import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.http.SearchMethod;

public final class GatherSucceedRunnable implements Runnable {
   private final SearchMethod.RequestResultListener listener;
   private final GatherDataMoldel model;
   private final String keyword;

   @Override
   public final void run() {
      if (listener != null) {
         listener.succeed(model, keyword);
      }

   }

   public GatherSucceedRunnable(SearchMethod.RequestResultListener listener, GatherDataMoldel model, String keyword) {
      this.listener = listener;
      this.model = model;
      this.keyword = keyword;
   }
}
