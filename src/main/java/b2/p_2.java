package b2;

/** The telemetry logging options under their short name: b is the API name reported, or null. */
public final class p_2 implements Z1.a_2.c_2 {
    public static final p_2 a = new p_2(null);

    public final String b;

    public p_2(String api) {
        this.b = api;
    }
}
