/*
 * Tests that CloseableResponseBody passes type, length and bytes through from the wrapped
 * ResponseBody, and that its close reaches the wrapped source, turning an IOException thrown there
 * into an unchecked exception whose cause is that same IOException.
 */
package ren.yale.android.cachewebviewlib;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;

public class CloseableResponseBodyTest {
    private final IOException failure = new IOException("close failed");
    private boolean closed;

    /**
     * Builds a text/html body over the bytes whose source sets closed when closed and, if
     * failOnClose is set, throws the shared failure instance so the second test can match it by
     * identity.
     */
    private CloseableResponseBody wrap(byte[] bytes, final boolean failOnClose) {
        ForwardingSource source = new ForwardingSource(Okio.source(new ByteArrayInputStream(bytes))) {
            @Override
            public void close() throws IOException {
                closed = true;
                if (failOnClose) {
                    throw failure;
                }
            }
        };
        return new CloseableResponseBody(
                ResponseBody.create(MediaType.get("text/html"), bytes.length, Okio.buffer(source)));
    }

    @Test
    public void forwardsTypeLengthAndBytesThenClosesTheWrappedSource() throws IOException {
        byte[] page = "<p>cached</p>".getBytes("UTF-8");
        CloseableResponseBody body = wrap(page, false);
        assertEquals(MediaType.get("text/html"), body.contentType());
        assertEquals(page.length, body.contentLength());
        assertArrayEquals(page, body.source().readByteArray());
        // Reading to the end must not close the source; only close does.
        assertFalse(closed);
        body.close();
        assertTrue(closed);
    }

    @Test
    public void closeRethrowsTheSourcesIOExceptionUnchecked() {
        try {
            wrap(new byte[0], true).close();
            fail("close() should throw");
        } catch (RuntimeException e) {
            assertSame(failure, e.getCause());
        }
    }
}
