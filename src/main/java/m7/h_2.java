package m7;

import okhttp3.internal.platform.Platform;

/** OkHttp's platform under its short name: g gives the stack trace kept to report unclosed responses. */
public final class h_2 {
    public static final h_2 a = new h_2();

    private h_2() {
    }

    public Object g() {
        return Platform.get().getStackTraceForCloseable("response.body().close()");
    }
}
