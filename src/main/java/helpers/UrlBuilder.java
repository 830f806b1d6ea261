package helpers;

/** String joining and the hash steps of generated hashCode methods. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** builder followed by the two parts, as a String. */
    public static String appendField(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String joinParts(StringBuilder builder, String first, String second) {
        return appendField(builder, first, second);
    }

    public static String appendWith(StringBuilder builder, String first, String second) {
        return appendField(builder, first, second);
    }

    /** (hash + value.hashCode()) * multiplier. */
    public static int hashStep(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return hashStep(hash, multiplier, value);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatAll(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** Scheme, host and path joined into a URL. */
    public static String build(String scheme, String host, String path) {
        return concat(scheme, host, path);
    }

    /** Scheme, host, path, id and the rest of the path joined into a URL. */
    public static String buildWithId(String scheme, String host, String path, String id, String suffix) {
        return concatAll(scheme, host, path, id, suffix);
    }
}
