import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import ren.yale.android.cachewebviewlib.CloseableResponseBody;
import ren.yale.android.cachewebviewlib.ProgressInputStream;

/**
 * Reads a file (args[0]) served as a body of the given content type (args[1]) through the
 * library's wrapper and progress stream, printing each progress report.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The whole file is read first, so the body's length is known up front.
        byte[] bytes = Files.readAllBytes(Paths.get(args[0]));
        // Resources close in reverse order: the progress stream first, then the body it reads
        // from.
        try (CloseableResponseBody body =
                     new CloseableResponseBody(ResponseBody.create(MediaType.get(args[1]), bytes));
             ProgressInputStream in = new ProgressInputStream(body.byteStream(), (progress, total, done) ->
                     System.out.println(progress + " of " + total + (done ? " done" : "")))) {
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
            }
            System.out.println(body.contentType() + ", " + body.contentLength() + " bytes");
        }
    }
}
