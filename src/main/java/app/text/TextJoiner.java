package app.text;

/** Joins four strings in the order given. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String joinText(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
