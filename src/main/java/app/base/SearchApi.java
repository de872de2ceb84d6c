/*
 * Retrofit declaration of two search endpoints. Each call sends the given map as query parameters
 * and returns an RxJava Observable of the parsed response.
 */
package app.base;

import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.bean.SearchBen;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchApi {

    @GET("hanyu/ajax/sugs")
    Observable<SearchBen> search(@QueryMap Map<String, String> map);

    @GET("hanyu/ajax/search_list")
    Observable<GatherDataMoldel> gatherData(@QueryMap Map<String, String> map);
}
