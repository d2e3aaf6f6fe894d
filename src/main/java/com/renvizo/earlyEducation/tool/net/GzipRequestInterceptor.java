/*
 * Interceptor that gzips outgoing request bodies, marks them with Content-Encoding: gzip and
 * streams the compressed bytes through a wrapping body.
 */
package com.renvizo.earlyEducation.tool.net;

import java.io.IOException;

import kt.api.ui.Logger.ktlog;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * This class is responsible for compressing the request body in GZIP
 */
public class GzipRequestInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests without a body, or that already declare a Content-Encoding, pass through
        // unchanged, so a body is never compressed twice.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();

        return chain.proceed(compressedRequest);
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override public MediaType contentType() {
                ktlog.debug("gzip! contentType:" + body.contentType());
                return body.contentType();
            }

            @Override public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                // Because the -1 length above marks the size as unknown, OkHttp streams the body
                // in chunks. Closing the gzip sink writes the gzip trailer and also closes the
                // sink it wraps; without the close the server would get a truncated stream.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }
}
