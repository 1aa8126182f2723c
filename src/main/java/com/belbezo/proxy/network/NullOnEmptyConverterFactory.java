/*
 * Wraps the next Retrofit body converter, so a body with a declared length of zero converts to
 * null instead of reaching that converter. A body of unknown length (-1) still goes through.
 */
package com.belbezo.proxy.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> {
            if (body.contentLength() == 0) return null;
            return delegate.convert(body);
        };
    }
}
