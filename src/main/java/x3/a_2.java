package x3;

/** A breadcrumb handler under its short name (the listener a breadcrumb source feeds). */
public interface a_2 extends listeners.CrashListener {
}
