package app.eventstore;

/** The event store's limits: storage size, batch size, lock wait, event age and payload size. */
public final class EventQuery {
    public static final EventQuery DEFAULT = new EventQuery(10485760L, 200, 10000, 604800000L, 81920);

    public final long maxStorageSize;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventQuery(long maxStorageSize, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSize = maxStorageSize;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    /** How many events one batch loads at most. */
    public int getLimit() {
        return this.loadBatchSize;
    }
}
