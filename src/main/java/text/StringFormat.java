package text;

/**
 * String joining helpers: the parts are joined in the order given, except where a number comes
 * first, which is appended after the text that follows it.
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix followed by the number. */
    public static String concat(long number, String prefix) {
        return prefix + number;
    }

    /** prefix followed by the number. */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String append(int number, String prefix) {
        return prefix + number;
    }

    public static String withPage(int page, String prefix) {
        return prefix + page;
    }

    public static String join(String first, String second) {
        return concat(first, second);
    }

    public static String joinWith(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concatAll(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String joinParts(String first, String second, String third, String fourth) {
        return concatAll(first, second, third, fourth);
    }

    public static String build(String first, String second, String third, String fourth) {
        return concatAll(first, second, third, fourth);
    }
}
