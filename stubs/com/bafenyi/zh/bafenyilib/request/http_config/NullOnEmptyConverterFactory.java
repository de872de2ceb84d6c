package com.bafenyi.zh.bafenyilib.request.http_config;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the Bafenyi SDK's converter factory (outside SDK, not served by any registry): an
 * empty response body converts to null; any other body goes to the next converter that Retrofit
 * has for the type.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A body of unknown length is empty when its source ends at once.
                if (body.contentLength() == 0 || body.source().exhausted()) {
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
