/*
 * Writes the multipart framing around each part: a delimiter line, the header fields from the
 * subclass's b, a blank line, the body content and a line end, then a closing delimiter. The three
 * subclasses differ only in which header fields b writes and in which charset.
 */
package o6;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * A multipart/form-data body (HttpMime's AbstractMultipartForm). a(out, true) writes the whole
 * body; a(out, false) writes it without part contents, for measuring.
 */
public abstract class a_2 {
    static final Charset ASCII = Charset.forName("US-ASCII");
    static final byte[] CR_LF = {13, 10};
    static final byte[] TWO_DASHES = {45, 45};
    static final byte[] FIELD_SEP = {58, 32};

    public final Charset charset;
    public final String boundary;
    public final List<b_2> parts;

    public a_2(Charset charset, String boundary, List<b_2> parts) {
        // A null charset falls back to US-ASCII. The chosen charset encodes the boundary and is
        // the one d_2 uses for headers.
        this.charset = charset != null ? charset : ASCII;
        this.boundary = boundary;
        this.parts = parts;
    }

    public List<b_2> d() {
        return parts;
    }

    /** Writes the header fields of one part. */
    protected abstract void b(b_2 part, OutputStream out) throws IOException;

    static void writeField(MinimalField field, Charset charset, OutputStream out) throws IOException {
        out.write(field.a.getBytes(charset));
        out.write(FIELD_SEP);
        out.write(field.b.getBytes(charset));
        out.write(CR_LF);
    }

    public void a(OutputStream out, boolean writeContent) throws IOException {
        // The boundary is encoded once and reused for every delimiter and for the closing line.
        byte[] boundaryBytes = boundary.getBytes(charset);
        for (b_2 part : parts) {
            out.write(TWO_DASHES);
            out.write(boundaryBytes);
            out.write(CR_LF);
            b(part, out);
            // This line end follows the header fields' own line ends, producing the blank line
            // that separates headers from content.
            out.write(CR_LF);
            // With writeContent false only framing bytes are written. Their count plus the sum of
            // every body's b() equals the full body length whenever each b() is known.
            if (writeContent) {
                part.b.c(out);
            }
            out.write(CR_LF);
        }
        // For example, with boundary "xyz" and one part, the output is "--xyz", CR LF, headers, CR
        // LF, content, CR LF, then "--xyz--" and CR LF.
        out.write(TWO_DASHES);
        out.write(boundaryBytes);
        out.write(TWO_DASHES);
        out.write(CR_LF);
    }
}
