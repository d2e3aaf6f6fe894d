/*
 * Request body wrapper that passes the content type and bytes through to a delegate. Each write
 * through the sink adds to a byte count, and the listener receives the running total together with
 * the total length.
 */
package com.renvizo.earlyEducation.tool.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {

    protected RequestBody delegate;
    protected Listener listener;

    protected CountingSink countingSink;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // An IOException from the delegate is reported as -1, OkHttp's value for an unknown
        // length.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink for each write restarts the count if the body is written more than
        // once. Flushing pushes the buffered bytes through the counter; without it the last chunk
        // would never be counted or reported.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // The listener must be non-null, and the total length is queried again on every write.
            listener.onProgress(bytesWritten, CountingRequestBody.this.contentLength());
        }
    }

    public interface Listener {
        public void onProgress(long bytesWritten, long contentLength);
    }
}
