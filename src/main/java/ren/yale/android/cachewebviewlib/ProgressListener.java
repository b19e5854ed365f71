package ren.yale.android.cachewebviewlib;

/**
 * Receives one read's byte count, the running total, and whether reading has finished.
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
