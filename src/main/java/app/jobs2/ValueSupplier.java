package app.jobs2;

/** Supplies the shared {@link JobRequests} instance. */
public final class ValueSupplier implements I6.a_2 {
    @Override
    public final Object d() {
        return JobRequests.instance;
    }
}
