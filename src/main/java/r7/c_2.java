package r7;

/** Okio's internal path helpers under their short name: a is the root's length, -1 for a relative path. */
public final class c_2 {
    private c_2() {
    }

    public static int a(okio.Path path) {
        if (!path.isAbsolute()) {
            return -1;
        }
        String text = path.toString();
        if (text.startsWith("\\\\")) {
            return 2;
        }
        return text.startsWith("/") || text.startsWith("\\") ? 1 : 3;
    }
}
