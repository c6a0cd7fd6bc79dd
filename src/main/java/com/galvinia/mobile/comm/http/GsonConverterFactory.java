/*
 * Plugs one Gson instance into Retrofit so JSON response bodies are parsed into each call's
 * declared type and body parameters are written out as JSON. Each factory method resolves a Gson
 * TypeAdapter for the requested type once, and the converter it returns reuses that adapter for
 * every call. Values for URL, path and query parameters become text through toString.
 */
package com.galvinia.mobile.comm.http;

import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class GsonConverterFactory extends Converter.Factory {
    /**
     * When false, which is its default, the request body is sent as the buffered bytes; when true,
     * those bytes are first decoded back into a UTF-8 string. Both branches use the same JSON
     * media type.
     */
    private static boolean useCharset;
    private com.google.gson.Gson gson;

    public GsonConverterFactory() {
        gson = new com.google.gson.Gson();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up when Retrofit builds the converter for a service method, not
        // for each response.
        TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new ResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                         Annotation[] annotations, Retrofit retrofit) {
        // Any parameter type is accepted, so numbers or enums are sent as their toString text.
        return new ToStringConverter();
    }

    private static class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        ResponseBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory and decodes it before Gson parses it, so
            // large bodies are held in full.
            return adapter.fromJson(value.string());
        }
    }

    private static class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
        private final com.google.gson.Gson gson;
        private final TypeAdapter<T> adapter;

        RequestBodyConverter(com.google.gson.Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Serialization goes into an in-memory okio buffer through a UTF-8 writer rather than
            // straight to the network.
            okio.Buffer buffer = new okio.Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
            com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter also flushes the wrapped writer; without it, characters still
            // buffered in the OutputStreamWriter would be missing from the body.
            jsonWriter.close();
            if (useCharset)
                return RequestBody.create(MEDIA_TYPE, buffer.readString(UTF8_CHARSET));
            else
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    private static class ToStringConverter implements Converter<Object, String> {
        @Override
        public String convert(Object o) throws IOException {
            return o.toString();
        }
    }

}
