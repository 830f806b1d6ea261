package o6;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Multipart form builder (HttpMime's MultipartEntityBuilder): a = mode, b = charset, c = parts;
 * a(name, body) adds a part, b(name, text) a text field. d holds the boundary characters.
 */
public final class j_2 {
    public static final char[] d = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public e_2 a = e_2.STRICT;
    public Charset b;
    public List<b_2> c;

    public j_2 a(String name, ContentBody body) {
        if (c == null) {
            c = new ArrayList<>();
        }
        c.add(new b_2(name, body));
        return this;
    }

    public j_2 b(String name, String text) {
        return a(name, new StringBody(text));
    }
}
