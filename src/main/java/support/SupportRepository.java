package support;

/** The contact support repository; one instance is made on first use and kept in instance. */
public final class SupportRepository {
    public static SupportRepository instance;
}
