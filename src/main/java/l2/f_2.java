package l2;

/** The features of the client telemetry service under their short name: a is the feature, b all of them. */
public final class f_2 {
    public static final Y1.d_2 a = new Y1.d_2("CLIENT_TELEMETRY", 1L);
    public static final Y1.d_2[] b = {a};

    private f_2() {
    }
}
