/*
 * Writes each header field of a part as US-ASCII whatever the form charset is. Non-ASCII
 * characters in names or file names therefore become '?'.
 */
package o6;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Strict multipart form (HttpMime's HttpStrictMultipart): every part header in US-ASCII.
 */
public final class g_2 extends a_2 {
    public g_2(Charset charset, String boundary, List<b_2> parts) {
        super(charset, boundary, parts);
    }

    @Override
    protected void b(b_2 part, OutputStream out) throws IOException {
        for (MinimalField field : part.c) {
            writeField(field, ASCII, out);
        }
    }
}
