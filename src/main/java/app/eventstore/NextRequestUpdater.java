/*
 * Stores the next request time for one transport context, keyed by backend name and priority, as
 * an upsert run on an open SQLite database: it tries an update first and inserts a new row only if
 * the update matched nothing.
 */
package app.eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import mapping.PriorityMapper;
import transport.TransportContext;

public final class NextRequestUpdater implements SqliteEventStore.DbFunction {
    public final long nextRequestMs;
    public final TransportContext transportContext;

    public NextRequestUpdater(long nextRequestMs, TransportContext transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        // The priority goes through PriorityMapper.toInt so the where-arguments match the integer
        // stored in the priority column; both arguments are passed as strings.
        String[] strArr = new String[]{this.transportContext.backendName, String.valueOf(PriorityMapper.toInt(this.transportContext.priority))};
        // Insert the row only when no existing context was updated.
        if (sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", strArr) < 1) {
            // The key columns are added to the same ContentValues that already holds
            // next_request_ms, so the inserted row carries all three values.
            contentValues.put("backend_name", this.transportContext.backendName);
            contentValues.put("priority", Integer.valueOf(PriorityMapper.toInt(this.transportContext.priority)));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }
}
