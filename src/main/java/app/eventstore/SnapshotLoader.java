/*
 * One object serves three unrelated entry points, and each casts the three constructor arguments
 * to its own types. apply reads a cursor of dropped-event rows and groups them by key into the map
 * passed second. It then fills the builder passed third with those sections, a header from stored
 * database state, a footer with storage use and a title, and builds the result. onMessage turns a
 * JSON list of saved agents into AgentModel objects and passes them to a ResultCallback. onError
 * records an analytics event and notifies a load callback.
 */
package app.eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsHolder;
import app.jobdetail.callbacks.InterviewLoadCallback;
import app.filter.FilterTree;
import jobs.AgentModel;
import app.jobs2.JobDetail;
import app.jobs2.AddressList;
import app.callback.ResultCallback;
import app.json.JsonWrapper;
import app.range.RangesKt;
import app.range.IntProgressionIterator;
import collections.IntCursor;
import logging.Logger2;
import com.android.volley.VolleyError;
import net.HttpClient;
import ui.sectioned.Content;
import ui.sectioned.FooterBlock;
import ui.sectioned.Header;
import ui.sectioned.Item;
import ui.sectioned.Section;
import ui.sectioned.SectionedContent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback whose three fields mean different things per role: as a database
 * function it collects dropped-event metrics, as a response listener it parses saved
 * agents, and as an error listener it reports a failed job detail load.
 */
public final class SnapshotLoader implements SqliteEventStore.DbFunction, HttpClient.MessageListener, HttpClient.ErrorListener {
    /**
     * Casts per entry point: apply expects the store, a HashMap and a SectionedContent.Builder;
     * onMessage expects a ResultCallback, a Context and a FilterTree; onError expects an
     * InterviewLoadCallback, a JobDetail and a String.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public SnapshotLoader(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(Object obj) {
        String item;
        int index;
        // Expected cursor columns are 0 for the grouping key, 1 for the reason code and 2 for the
        // dropped count.
        Cursor cursor = (Cursor) obj;
        SqliteEventStore sqliteEventStore = (SqliteEventStore) this.first;
        while (cursor.moveToNext()) {
            item = cursor.getString(0);
            index = cursor.getInt(1);
            // Code 0 keeps REASON_UNKNOWN, and codes 1 to 6 select a reason; any other code, for
            // example 9, logs a warning and also stays REASON_UNKNOWN.
            Item.Reason reason = Item.Reason.REASON_UNKNOWN;
            if (index != 0) {
                if (index == 1) {
                    reason = Item.Reason.MESSAGE_TOO_OLD;
                } else if (index == 2) {
                    reason = Item.Reason.CACHE_FULL;
                } else if (index == 3) {
                    reason = Item.Reason.PAYLOAD_TOO_BIG;
                } else if (index == 4) {
                    reason = Item.Reason.MAX_RETRIES_REACHED;
                } else if (index == 5) {
                    reason = Item.Reason.INVALID_PAYLOD;
                } else if (index == 6) {
                    reason = Item.Reason.SERVER_ERROR;
                } else {
                    Logger2.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", index);
                }
            }
            long droppedCount = cursor.getLong(2);
            // The first row for a key creates its list, and later rows append to it, so two rows
            // with key "a" give one list of two items.
            if (!((HashMap) this.second).containsKey(item)) {
                ((HashMap) this.second).put(item, new ArrayList());
            }
            ((List) ((HashMap) this.second).get(item)).add(new Item(droppedCount, reason));
        }
        SectionedContent.Builder builder = (SectionedContent.Builder) this.third;
        // Sections follow the HashMap's iteration order, not the cursor's row order.
        for (Map.Entry entry : ((HashMap<?, ?>) this.second).entrySet()) {
            index = Section.DEFAULT_VALUE;
            new ArrayList();
            builder.sectionList.add(new Section((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        long now = sqliteEventStore.clock.now();
        SQLiteDatabase database = sqliteEventStore.getDatabase();
        database.beginTransaction();
        Header header;
        try {
            String sql = "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1";
            Cursor rawQuery = database.rawQuery(sql, new String[0]);
            try {
                // Only the first row of global_log_event_state is read, and the header pairs its
                // stored upload time with the clock time taken above.
                rawQuery.moveToNext();
                long lastMetricsUploadMs = rawQuery.getLong(0);
                header = new Header(lastMetricsUploadMs, now);
            } finally {
                rawQuery.close();
            }
            database.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the read throws, and without setTransactionSuccessful
            // the transaction is rolled back.
            database.endTransaction();
        }
        builder.header = header;
        long pageCount = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // The database size in bytes is page_size times page_count, for example 4096 × 250 =
        // 1,024,000.
        long longValue = sqliteEventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxStorageSize = EventQuery.DEFAULT.maxStorageSize;
        Content storage = new Content(longValue, maxStorageSize);
        builder.footer = new FooterBlock(storage);
        builder.title = sqliteEventStore.titleSupplier.get();
        // The section list is wrapped as unmodifiable, so readers of the result cannot change it.
        return new SectionedContent(builder.header, Collections.unmodifiableList(builder.sectionList), builder.footer, builder.title);
    }

    @Override
    public void onMessage(Object res) {
        try {
            JSONObject response = (JSONObject) res;
            JSONArray models = response.getJSONArray("models");
            Context context = (Context) this.second;
            FilterTree filterTree = (FilterTree) this.third;
            int length = models.length();
            ArrayList list = new ArrayList<>(length);
            Iterator iterator = RangesKt.until(0, length).iterator();
            // Walks indices 0 up to length, excluding length, so an empty models array gives an
            // empty list.
            while (((IntProgressionIterator) iterator).hasNext) {
                JSONObject model = models.getJSONObject(((IntCursor) iterator).nextInt());
                JsonWrapper json = new JsonWrapper(model);
                String agentId = json.getString("agent_id");
                AgentModel agent = new AgentModel(agentId);
                agent.fallbackText = json.getString("label");
                // latest_res_count falls back to 0 when absent.
                agent.count = json.getInt("latest_res_count", 0);
                json.getBoolean("enabled", false);
                agent.filtersJson = json.getObject("filtersUsed").toString();
                JsonWrapper filters = json.getWrapped("filtersUsed");
                // Keywords are URL-decoded as UTF-8, so "a%20b+c" becomes "a b c".
                agent.keywordQuery = URLDecoder.decode(filters.getString("keywords"), "UTF-8");
                // Location fields are read only when filtersUsed contains location_keywords.
                if (json.getObject("filtersUsed").has("location_keywords")) {
                    String locationKeywords = URLDecoder.decode(filters.getString("location_keywords"), "UTF-8");
                    String layer = filters.getString("layer");
                    String locationValue = URLDecoder.decode(filters.getString("location_keywords_value"), "UTF-8");
                    agent.category = new AddressList.Address2(locationKeywords, "", "", "", "", "", layer, locationValue);
                    // Distance is stored in pageSize only when it is non-zero; a missing or zero
                    // distance leaves pageSize unchanged.
                    if (filters.getInt("distance", 0) != 0) {
                        agent.pageSize = filters.getInt("distance", 0);
                    }
                }
                agent.applyFilters(context, filterTree);
                list.add(agent);
            }
            // The total is read from the response rather than counted from the list.
            int total = response.getInt("total");
            ((ResultCallback) this.first).onSuccess(total, list);
        } catch (Throwable error) {
            // Any failure, including JSON or encoding exceptions, propagates unchecked out of
            // onMessage, and onSuccess is not called.
            throw rethrow(error);
        }
    }

    @Override
    public void onError(VolleyError errorResponse) {
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("value", (String) this.third);
        // The String passed third is logged as "value" before the JobDetail passed second is
        // reported through onLoadFailed.
        firebaseAnalytics.logEvent("jobDetailErrorEmployer", bundle);
        ((InterviewLoadCallback) this.first).onLoadFailed((JobDetail) this.second);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, and the declared return value is never produced.
        throw (T) thrown;
    }
}
