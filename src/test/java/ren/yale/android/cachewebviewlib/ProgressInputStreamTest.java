/*
 * Tests ProgressInputStream through a listener that records each report as "progress of total",
 * with " done" appended to the final one, so whole sequences can be compared as one string.
 */
package ren.yale.android.cachewebviewlib;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgressInputStreamTest {
    private final List<String> reports = new ArrayList<>();
    private final ProgressListener recorder = (progress, total, done) ->
            reports.add(progress + " of " + total + (done ? " done" : ""));

    @Test
    public void reportsEachSlowReadThenTheTotalOnClose() throws Exception {
        byte[] bytes = "0123456789".getBytes("UTF-8");
        ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(bytes), recorder);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4];
        int count;
        // The 30 ms sleep spaces reads apart so every chunk is reported: 10 bytes read in chunks
        // of 4 give 4, 4 and 2, running totals 4, 8 and 10, then a done report of 0 of 10.
        do {
            Thread.sleep(30);
            count = in.read(chunk);
            // Math.max keeps the -1 of the end-of-stream read out of write's length.
            out.write(chunk, 0, Math.max(count, 0));
        } while (count != -1);
        in.close();
        assertArrayEquals(bytes, out.toByteArray());
        assertEquals("[4 of 4, 4 of 8, 2 of 10, 0 of 10 done]", reports.toString());
    }

    @Test
    public void throttlesAQuickBurstButCountsEveryByte() throws IOException {
        ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[10]), recorder);
        for (int i = 0; i < 10; i++) {
            in.read();
        }
        in.close();
        assertEquals("1 of 1", reports.get(0));
        assertEquals("0 of 10 done", reports.get(reports.size() - 1));
        // Back-to-back reads may go unreported, yet the done report still totals all 10 bytes.
        assertTrue(reports.size() < 11);
    }

    @Test
    public void readsWithoutAListener() throws IOException {
        ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[3]), null);
        assertEquals(3, in.read(new byte[8]));
        in.close();
    }
}
