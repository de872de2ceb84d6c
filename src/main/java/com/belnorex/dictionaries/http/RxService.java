package com.belnorex.dictionaries.http;

import com.bafenyi.zh.bafenyilib.request.http_config.ClientFactory;
import com.bafenyi.zh.bafenyilib.request.http_config.NullOnEmptyConverterFactory;

import java.util.List;

import o.k0.a.a;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxService {
    public static Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/", so keep the trailing slash.
        builder.baseUrl("https://hanyu.baidu.com/");
        builder.client(ClientFactory.INSTANCE.getOkHttpClient());
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.a();
        List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories;
        Utils.checkNotNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        // Retrofit asks converter factories in the order they were added, so this one must stay
        // ahead of the next so that empty bodies are handled before any other converter sees them.
        NullOnEmptyConverterFactory factory = new NullOnEmptyConverterFactory();
        List<Converter.Factory> converterFactories = builder.converterFactories;
        Utils.checkNotNull(factory, "factory == null");
        converterFactories.add(factory);
        a converterFactory = a.a();
        List<Converter.Factory> converterFactoryList = builder.converterFactories;
        Utils.checkNotNull(converterFactory, "factory == null");
        converterFactoryList.add(converterFactory);
        retrofit = builder.build();
    }

    /**
     * Each call builds a new proxy over the shared Retrofit instance. The class must be an
     * interface.
     */
    public static <T> T createApi(Class<T> cls) {
        return retrofit.create(cls);
    }
}
