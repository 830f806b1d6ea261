/*
 * Writes each header field of a part, Content-Disposition then Content-Type, encoded as UTF-8
 * whatever charset the form has. The form charset still encodes the boundary lines.
 */
package o6;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * RFC 6532 multipart form (HttpMime's HttpRFC6532Multipart): every part header in UTF-8.
 */
public final class f_2 extends a_2 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public f_2(Charset charset, String boundary, List<b_2> parts) {
        super(charset, boundary, parts);
    }

    @Override
    protected void b(b_2 part, OutputStream out) throws IOException {
        for (MinimalField field : part.c) {
            writeField(field, UTF_8, out);
        }
    }
}
