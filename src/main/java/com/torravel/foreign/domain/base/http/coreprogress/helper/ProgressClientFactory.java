/*
 * Builds an OkHttpClient for a single download. Its network interceptor replaces each response
 * body with a wrapper, and reading the wrapper's source reports the running byte count to the
 * listener. The listener learns of progress only while the caller reads the body. The last report,
 * at end of stream, has its done flag set.
 */
package com.torravel.foreign.domain.base.http.coreprogress.helper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import progress.DownloadProgressListener;

/**
 * Clients for downloads: the response body tells the listener how many bytes have been read.
 */
public class ProgressClientFactory {

    /**
     * Each call makes a new client tied to one listener. A network interceptor sees the body as it
     * comes off the wire.
     */
    public static OkHttpClient create(final DownloadProgressListener listener) {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                    }
                })
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so the running total carries over
            // between calls to source().
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A read returns -1 at end of stream, and that value is not added, so
                        // total stays the number of bytes actually read. For example, reads of
                        // 8192, 8192, 100 and -1 report 8192, 16384, 16484 and 16484, and only the
                        // last one has done set to true.
                        total += read != -1 ? read : 0;
                        // The listener is called on every read, including the final one.
                        // contentLength is -1 when the server sent no length, and the listener
                        // gets -1 unchanged.
                        listener.onProgress(total, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
