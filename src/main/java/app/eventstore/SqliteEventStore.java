/*
 * Keeps events, their transport contexts and dropped-event counts per log source and reason in
 * SQLite. The same object serves as the event store, the critical-section runner and the metrics
 * store. The store operations open the database through getDatabase, which waits out a locked
 * database until the query's timeout. Multi-step work runs between beginTransaction and
 * endTransaction, and setTransactionSuccessful is reached only after the work returns, so a throw
 * rolls it back. Contexts are matched by backend name, priority number and Base64 extras.
 */
package app.eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.callback.GuardException;
import app.jobs.CallbackHandler;
import mapping.PriorityMapper;
import runtime.EventContext;
import time.Clock;
import transport.TransportContext;
import ui.sectioned.Item;
import ui.sectioned.SectionedContent;

/**
 * The event store on SQLite (tables made by P1.u_2). It is also the Runner whose critical section is a
 * database transaction, and the store of dropped-event metrics.
 */
public final class SqliteEventStore implements P1.d_2, Q1.b_2, P1.c_2 {

    /** Work done on the open database (or on a cursor) inside a transaction. */
    public interface DbFunction {
        /**
         * input is the open SQLiteDatabase when the function is passed to inTransaction, and the
         * returned object becomes that call's result.
         */
        Object apply(Object input);
    }

    /** A DbFunction that reads or writes several tables in one transaction. */
    public interface Transaction extends DbFunction {
    }

    /** One name and value pair of an event's metadata. */
    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final Clock clock;
    /**
     * Used only to measure how long getDatabase has waited for a locked database.
     */
    public final Clock uptimeClock;
    public final EventQuery query;
    public final P1.u_2 schemaManager;
    /** Gives the package name the metrics are reported for. */
    public final v6.a_2<String> titleSupplier;

    public SqliteEventStore(Clock clock, Clock uptimeClock, EventQuery query, P1.u_2 schemaManager,
            v6.a_2<String> titleSupplier) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.query = query;
        this.schemaManager = schemaManager;
        this.titleSupplier = titleSupplier;
    }

    /** The writable database; trying again until the critical-section timeout when it is locked. */
    public SQLiteDatabase getDatabase() {
        // Example: with a 10000 ms timeout the loop tries again about every 50 ms and throws
        // GuardException once 10000 ms have passed since start. Only an SQLiteException leads to a
        // retry; any other exception leaves at once.
        long start = this.uptimeClock.now();
        while (true) {
            try {
                return this.schemaManager.getWritableDatabase();
            } catch (SQLiteException e) {
                if (this.uptimeClock.now() >= start + this.query.criticalSectionEnterTimeoutMs) {
                    throw new GuardException("Timed out while trying to open db.", e);
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Runs function with the database as its input. Only a normal return marks the transaction
     * successful, so an exception from function rolls back its writes when endTransaction runs in
     * finally.
     */
    public Object inTransaction(DbFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same commit-or-roll-back shape as inTransaction, except that compute is not handed the
     * database. Its result is returned only after the transaction is marked successful.
     */
    @Override
    public <T> T run(Work<T> work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            T result = work.compute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(Iterable events) {
        Iterator iterator = events.iterator();
        // Returning on an empty iterable avoids building DELETE FROM events WHERE _id in (), which
        // is not valid SQL.
        if (!iterator.hasNext()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM events WHERE _id in (");
        // Example: events with ids 3, 7 and 9 give DELETE FROM events WHERE _id in (3,7,9). Each
        // element must be a PersistedEvent, or the cast throws.
        while (iterator.hasNext()) {
            sql.append(((PersistedEvent) iterator.next()).getId());
            if (iterator.hasNext()) {
                sql.append(',');
            }
        }
        sql.append(')');
        getDatabase().compileStatement(sql.toString()).execute();
    }

    @Override
    public void schedule(long timestampMs, TransportContext transportContext) {
        inTransaction(new NextRequestUpdater(timestampMs, transportContext));
    }

    @Override
    public boolean hasPendingEvents(TransportContext transportContext) {
        SQLiteDatabase db = getDatabase();
        // A context that has no row in transport_contexts cannot have events, so the answer is
        // false without querying events.
        Long contextId = contextId(db, transportContext);
        if (contextId == null) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            // LIMIT 1 lets the query stop at the first matching event, since one row is enough to
            // answer true.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    @Override
    public Iterable countEvents(TransportContext transportContext) {
        return (Iterable) inTransaction(new CallbackHandler(0, this, transportContext));
    }

    @Override
    public Iterable<TransportContext> pending() {
        ArrayList<TransportContext> contexts = new ArrayList<>();
        // The join yields one row per event, and distinct collapses them so that each context
        // appears once however many events it has. Contexts with no events do not appear.
        Cursor cursor = getDatabase().rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e"
                        + " WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                // Column 1 is backend_name. Column 3 holds the Base64 extras, decoded back to
                // bytes, and null stays null. Column 2 holds the stored priority number, mapped
                // back by PriorityMapper.
                contexts.add(new TransportContext(cursor.getString(1), cursor.isNull(3) ? null : Base64.decode(cursor.getString(3), Base64.DEFAULT),
                        PriorityMapper.valueOf(cursor.getInt(2))));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    @Override
    public int cleanUp() {
        // Example: with now at 5000 and a clean-up age of 1000 the cutoff is 4000. Events stamped
        // 3999 or earlier are removed and one stamped 4000 stays; delete returns the number of
        // rows removed.
        long cutoff = this.clock.now() - this.query.eventCleanUpAge;
        return getDatabase().delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }

    @Override
    public Object read() {
        SectionedContent.Builder builder = new SectionedContent.Builder();
        // SnapshotLoader gets this store, an empty map and the builder, and turns the cursor rows
        // into the returned metrics.
        SnapshotLoader loader = new SnapshotLoader(this, new HashMap(), builder);
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
            try {
                Object metrics = loader.apply(cursor);
                db.setTransactionSuccessful();
                return metrics;
            } finally {
                cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds to the dropped count of one log source and reason: an existing row grows by
     * eventsDroppedCount, otherwise a new row starts at it. Example: a stored 5 plus a call with 3
     * leaves 8. The check and the write share one transaction, so no other writer can slip in
     * between them.
     */
    @Override
    public void d(long eventsDroppedCount, Item.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // The reason is stored and matched by its number.
            String[] key = new String[]{logSource, Integer.toString(reason.number)};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                        + eventsDroppedCount + " WHERE log_source = ? AND reason = ?", key);
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", Integer.valueOf(reason.number));
                values.put("events_dropped_count", Long.valueOf(eventsDroppedCount));
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears every dropped-event count and stamps last_metrics_upload_ms with the wall-clock time
     * in one transaction, so either both take effect or neither does.
     */
    @Override
    public void e() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.compileStatement("DELETE FROM log_event_dropped").execute();
            db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + this.clock.now()).execute();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Up to limit events of exactly this context, oldest first, without their metadata. */
    public ArrayList queryEvents(SQLiteDatabase db, TransportContext transportContext, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = contextId(db, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Column 1 is transport_name. Column 5 is the code, where SQL NULL becomes a null
                // Integer rather than 0. Column 4 is the payload blob, and columns 2 and 3 are the
                // two timestamps. The metadata map starts empty.
                EventContext event = new EventContext(cursor.getString(1),
                        cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5)), cursor.getBlob(4),
                        cursor.getLong(2), cursor.getLong(3), new HashMap<String, String>());
                events.add(new PersistedEventWithContext(cursor.getLong(0), transportContext, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Returns the transport_contexts row id that matches the context on all three columns, or null
     * when no row matches.
     */
    private static Long contextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(transportContext.backendName);
        args.add(String.valueOf(PriorityMapper.toInt(transportContext.priority)));
        // Null extras need IS NULL because extras = ? never matches a NULL column in SQL. Non-null
        // extras are matched by their Base64 text, the same encoding that pending decodes.
        if (transportContext.extras != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.extras, Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
