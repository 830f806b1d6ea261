package o6;

/**
 * One part header field (HttpMime's MinimalField): a name and its raw value.
 */
public final class MinimalField {
    public final String a;
    public final String b;

    public MinimalField(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
