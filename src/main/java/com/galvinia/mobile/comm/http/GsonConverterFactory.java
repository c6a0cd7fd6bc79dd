package com.galvinia.mobile.comm.http;

import b.f.a.u;

import d.b0;
import d.d0;
import d.v;

import h.e_2;
import h.m;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Builds converters for both directions from one shared JSON instance. Each call makes a new
 * adapter for the requested type.
 */
public class GsonConverterFactory extends e_2.a_2 {
    private static boolean useCharset;
    private b.f.a.e_2 gson;

    public GsonConverterFactory() {
        gson = new b.f.a.e_2();
    }

    @Override
    public e_2<d0, ?> a(Type type, Annotation[] annotations,
                                                            m retrofit) {
        // The adapter is looked up for the full declared type, so generic arguments such as the
        // data type inside a wrapper are kept.
        u adapter = gson.a((b.f.a.y.a_2<?>) b.f.a.y.a_2.a(type));
        return new ResponseBodyConverter<>(adapter);
    }

    @Override
    public e_2<?, b0> a(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, m retrofit) {
        u adapter = gson.a((b.f.a.y.a_2<?>) b.f.a.y.a_2.a(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public e_2<?, String> b(Type type,
                                                         Annotation[] annotations, m retrofit) {
        return new ToStringConverter();
    }

    private static class ResponseBodyConverter<T> implements e_2<d0, T> {
        private final u<T> adapter;

        ResponseBodyConverter(u<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T a(d0 value) throws IOException {
            // The whole body is read into one string before parsing, so a large body is held in
            // memory all at once.
            String str = value.string();
            return adapter.a(str);
        }
    }

    private static class RequestBodyConverter<T> implements e_2<T, b0> {
        /**
         * Every request body built here is labelled with this content type, which declares UTF-8.
         */
        private static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
        private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
        private final b.f.a.e_2 gson;
        private final u<T> adapter;

        RequestBodyConverter(b.f.a.e_2 gson, u<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public b0 a(T value) throws IOException {
            e.c_2 buffer = new e.c_2();
            // The writer encodes as UTF-8 to match the charset declared in MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.e(), UTF8_CHARSET);
            b.f.a.z.c_2 jsonWriter = gson.a(writer);
            adapter.a(jsonWriter, value);
            // Closing flushes the writer into the buffer. Reading the buffer before this could
            // miss bytes still held by the writer.
            jsonWriter.close();
            if (useCharset)
                return b0.create(MEDIA_TYPE, buffer.a(UTF8_CHARSET));
            else
                return b0.create(MEDIA_TYPE, buffer.f());
        }
    }

    private static class ToStringConverter implements e_2<Object, String> {
        @Override
        public String a(Object o) throws IOException {
            // A null argument throws here, since toString() is called on it directly.
            return o.toString();
        }
    }

}
