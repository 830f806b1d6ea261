package o6;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text body of a multipart form field (HttpMime's StringBody), sent as text/plain in ISO-8859-1.
 */
public final class StringBody extends ContentBody {
    public final byte[] content;

    public StringBody(String text) {
        super("text/plain", "ISO-8859-1");
        this.content = text.getBytes(Charset.forName("ISO-8859-1"));
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public long b() {
        return content.length;
    }

    @Override
    public void c(OutputStream out) throws IOException {
        out.write(content);
    }
}
