package p6;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Multipart body read from a stream (HttpMime's InputStreamBody), sent as application/octet-stream
 * under a file name. Its length is unknown, and writing it copies and then closes the stream.
 */
public final class a_2 extends o6.ContentBody {
    public final InputStream in;
    public final String filename;

    public a_2(InputStream in, String filename) {
        super("application/octet-stream", null);
        this.in = in;
        this.filename = filename;
    }

    @Override
    public String a() {
        return filename;
    }

    @Override
    public long b() {
        return -1L;
    }

    @Override
    public void c(OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            in.close();
        }
    }
}
