package M1;

import logging.Logger2;

/** The transport's logging under its short name: a is debug, b is error, c is the tag. */
public final class a_2 {
    private a_2() {
    }

    public static void a(String name, String format, Object arg) {
        Logger2.debug(name, format, arg);
    }

    public static void b(String name, String message, Throwable error) {
        Logger2.error(name, message, error);
    }

    public static String c(String name) {
        return Logger2.tag(name);
    }
}
