package o6;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a multipart form (HttpMime's FormBodyPart): its field name, its body and its header
 * fields (Content-Disposition, then Content-Type).
 */
public final class b_2 {
    public final String a;
    public final ContentBody b;
    public final List<MinimalField> c;

    public b_2(String name, ContentBody body) {
        this.a = name;
        this.b = body;
        this.c = new ArrayList<>();
        StringBuilder disposition = new StringBuilder("form-data; name=\"");
        disposition.append(quote(name)).append('"');
        if (body.a() != null) {
            disposition.append("; filename=\"").append(quote(body.a())).append('"');
        }
        c.add(new MinimalField("Content-Disposition", disposition.toString()));
        String type = body.charset != null ? body.mimeType + "; charset=" + body.charset : body.mimeType;
        c.add(new MinimalField("Content-Type", type));
    }

    /** Escapes the characters that would end or break a quoted header value. */
    private static String quote(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '"' || ch == '\\' || ch == '\r') {
                sb.append('\\');
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}
