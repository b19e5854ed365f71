/*
 * Wraps an OkHttp response body and passes its content type, length and source straight through to
 * the wrapped body.
 */
package ren.yale.android.cachewebviewlib;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class CloseableResponseBody extends ResponseBody implements Closeable {

    private final ResponseBody responseBody;

    public CloseableResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public void close() {
        // Closes only the wrapped body's source, and rethrows an IOException unchecked because
        // this override declares no checked exception.
        try {
            responseBody.source().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return responseBody.source();
    }
}
