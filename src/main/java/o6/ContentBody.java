package o6;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Body of one multipart part (HttpMime's ContentBody). b() is the content length, -1 when unknown.
 */
public abstract class ContentBody {
    /** Mime type, e.g. "text/plain". */
    public final String mimeType;
    /** Charset name written after the mime type, or null. */
    public final String charset;

    protected ContentBody(String mimeType, String charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    /** File name for Content-Disposition, or null for a plain field. */
    public abstract String a();

    public abstract long b();

    public abstract void c(OutputStream out) throws IOException;
}
