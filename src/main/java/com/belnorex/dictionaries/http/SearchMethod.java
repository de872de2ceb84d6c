/*
 * Runs two lookups through SearchApi using RxService's Retrofit: a keyword search and a gather
 * query with fixed source and page parameters. Each call starts a new thread that subscribes with
 * the request running on the io scheduler. The response is then posted to the activity's UI thread
 * in a runnable that carries the listener, the response and the original keyword. Any failure is
 * reported as error(404) on the UI thread, and only when a listener was given.
 */
package com.belnorex.dictionaries.http;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.bean.SearchBen;

import app.common.util.text.StringHelper;
import app.base.SearchApi;
import app.search.GatherSucceedRunnable;
import app.search.SearchSucceedRunnable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class SearchMethod {

    /**
     * Shared callback for both requests: succeed receives the parsed response and the keyword that
     * was queried, and error receives a status code.
     */
    public interface RequestResultListener<T> {
        void succeed(T t, String keyword);

        void error(int state);
    }

    public static void getSearch(FragmentActivity activity, String key, RequestResultListener listener) {
        // LinkedHashMap keeps the query parameters in the order they were put.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("mainkey", key);
        // The subscription is made with subscribeOn(Schedulers.io()), so the request itself runs
        // on an io thread.
        new Thread(() -> RxService.createApi(SearchApi.class).search(map).subscribeOn(Schedulers.io()).subscribe(new Observer<SearchBen>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SearchBen ben) {
                activity.runOnUiThread(new SearchSucceedRunnable(listener, ben, key));
            }

            @Override
            public void onError(Throwable e) {
                // Every error becomes 404, whatever its cause.
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.error(404);
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        })).start();
    }

    public static void getGatherData(FragmentActivity activity, String key, RequestResultListener listener) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("wd", key);
        map.put("from", "poem");
        // The page number is fixed at 1, so only the first page is requested.
        map.put("pn", "1");
        Random random = new Random();
        // "_" carries "13" followed by nine random digits
        map.put("_", "13" + StringHelper.newBuilder("").append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).append(random.nextInt(10)).toString());
        new Thread(() -> RxService.createApi(SearchApi.class).gatherData(map).subscribeOn(Schedulers.io()).subscribe(new Observer<GatherDataMoldel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GatherDataMoldel model) {
                // Mirrors the search path, but hands the gather response to GatherSucceedRunnable.
                activity.runOnUiThread(new GatherSucceedRunnable(listener, model, key));
            }

            @Override
            public void onError(Throwable e) {
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.error(404);
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        })).start();
    }
}
