package F4;

/**
 * Built multipart request body: o is the form that writes the body, p its Content-Type header.
 */
public final class f_2 {
    public Object o;
    public Object p;
}
