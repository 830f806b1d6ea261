package H1;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** The events backend's response under its short name: a is how long to wait before the next request. */
public final class E_2 {
    public final long a;

    public E_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }

    /** Reads the response body; a missing or unreadable wait counts as 0. */
    public static E_2 a(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            body.append(line);
        }
        long wait = 0L;
        try {
            wait = new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L);
        } catch (JSONException e) {
            wait = 0L;
        }
        return new E_2(wait);
    }
}
