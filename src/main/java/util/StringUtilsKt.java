package util;

/** Joins three strings in the order given. */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
