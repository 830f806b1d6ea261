package o6;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Browser-compatible multipart form (HttpMime's HttpBrowserCompatibleMultipart): only
 * Content-Disposition, and Content-Type for file parts, in the form's charset.
 */
public final class d_2 extends a_2 {
    public d_2(Charset charset, String boundary, List<b_2> parts) {
        super(charset, boundary, parts);
    }

    @Override
    protected void b(b_2 part, OutputStream out) throws IOException {
        writeField(part.c.get(0), charset, out);
        if (part.b.a() != null) {
            writeField(part.c.get(1), charset, out);
        }
    }
}
