/*
 * Builds one shared Retrofit instance when the class is first loaded and hands out API proxies
 * from it. Requests go through the client from ClientFactory, calls return RxJava 2 types, and
 * response bodies pass the empty-body converter before Gson.
 */
package com.belnorex.dictionaries.http;

import com.bafenyi.zh.bafenyilib.request.http_config.ClientFactory;
import com.bafenyi.zh.bafenyilib.request.http_config.NullOnEmptyConverterFactory;

import app.util.AppUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxService {
    public static Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppUtils.getBaseUrl());
        builder.client(ClientFactory.INSTANCE.getOkHttpClient());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit asks converters in the order they were added, so this factory is consulted
        // before Gson.
        builder.addConverterFactory(new NullOnEmptyConverterFactory());
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

    /**
     * Each call asks the shared Retrofit instance for a proxy of the given interface.
     */
    public static <T> T createApi(Class<T> cls) {
        return retrofit.create(cls);
    }
}
