package u7;

/**
 * A header name and value (HttpCore's BasicHeader); p is the value.
 */
public final class a_2 {
    public final String o;
    public final String p;

    public a_2(String name, String value) {
        this.o = name;
        this.p = value;
    }
}
