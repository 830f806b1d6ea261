package app.sessions;

import java.util.Collections;

/** The session events helper under its short name: a is the instance, b the JSON encoder of session events (nulls left out). */
public final class K_2 {
    public static final K_2 a = new K_2();
    public static final M3.d_2 b = new M3.d_2(new M3.e_2(Collections.emptyMap(), Collections.emptyMap(), null, true));

    private K_2() {
    }
}
