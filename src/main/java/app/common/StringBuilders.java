package app.common;

/** builder followed by the two parts, as a String. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return helpers.UrlBuilder.appendField(builder, first, second);
    }
}
