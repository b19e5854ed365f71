/*
 * Counts the bytes read through a wrapped input stream and reports each read to an optional
 * listener, giving that read's byte count as progress and the running total as total. Updates go
 * out at most once every 16ms, and closing sends a final update marked done.
 */
package ren.yale.android.cachewebviewlib;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Progress listener input stream
 */
public class ProgressInputStream extends FilterInputStream {
    private final ProgressListener listener;
    /**
     * Starts at zero, so the first update always passes the 16ms check.
     */
    private long lastRefreshTime;
    private long totalBytesRead;

    public ProgressInputStream(InputStream in, ProgressListener listener) {
        super(in);
        this.listener = listener;
        this.totalBytesRead = 0;
    }

    private void updateProgress(int numBytes, long totalBytes, boolean done) {
        if (listener != null) {
            // If the last report was at 90ms, a read at 100ms is not reported, but its bytes still
            // appear in the next total.
            long curTime = System.currentTimeMillis();
            //notify at most once every 16ms, except for the final update
            if (curTime - lastRefreshTime >= 16 || done) {
                lastRefreshTime = curTime;
                listener.onProgress(numBytes, totalBytes, done);
            }
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Reports done with the final total even when no bytes were read.
        updateProgress(0, totalBytesRead, true);
    }

    @Override
    public int read() throws IOException {
        int data = super.read();
        if (data != -1) {
            totalBytesRead++;
            updateProgress(1, totalBytesRead, false);
        }
        return data;
    }


    @Override
    public int read(byte b[]) throws IOException {
        return read(b, 0, b.length);
    }


    @Override
    public int read(byte b[], int off, int len) throws IOException {
        int byteCount = super.read(b, off, len);
        if (byteCount != -1) {
            totalBytesRead += byteCount;
            updateProgress(byteCount, totalBytesRead, false);
        }
        return byteCount;
    }
}
