package J6;

/** Kotlin's Reflection under its short name. */
public final class r_2 {
    private r_2() {
    }

    public static d_2 a(Class<?> jClass) {
        return new d_2(jClass);
    }
}
