package M3;

import java.util.Map;

/**
 * A JSON encoder's configuration under its short name: a and b map a class to its object and
 * value encoder, c is the fallback encoder, d whether null values are left out.
 */
public final class e_2 {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public e_2(Map a, Map b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
