package x3;

/** A breadcrumb source under its short name: f registers a handler that receives its breadcrumbs. */
public interface b_2 {
    void f(a_2 handler);
}
