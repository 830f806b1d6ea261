package w6;

/** Kotlin's Unit under its short name: a is the only value. */
public final class i {
    public static final i a = new i();

    private i() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
