package com.bafenyi.zh.bafenyilib.request.http_config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Bafenyi SDK's HTTP client holder (outside SDK, not served by any registry): one
 * shared OkHttpClient with 10 second connect, read and write timeouts.
 */
public final class ClientFactory {

    public static final ClientFactory INSTANCE = new ClientFactory();

    private static final long TIMEOUT_SECONDS = 10;

    private OkHttpClient client;

    private ClientFactory() {
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
