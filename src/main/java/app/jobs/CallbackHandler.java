/*
 * Dispatches on which interface method is called and on the constructor's kind. As a store
 * transaction, apply loads persisted events for a transport context and merges their stored
 * metadata into each event's context. As a result consumer, consume handles a JSON reply in one of
 * three ways: parsing it for a callback (kind 2), building an event detail's custom fields (kind
 * 3), or rebuilding a job application's fields and requesting slots per field (any other kind). As
 * a computation, compute counts stored events. The target and payload are cast differently on each
 * path, so callers must pair the kind and objects with the casts that path expects.
 */
package app.jobs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiEndpoint;
import app.callback.Runner;
import app.chat.JsonFields;
import app.documents.ModelsCallback;
import app.event.EventDetail;
import app.eventstore.EventQuery;
import app.eventstore.PersistedEvent;
import app.eventstore.PersistedEventWithContext;
import app.eventstore.SqliteEventStore;
import app.http.AuthErrorInterceptor;
import app.http.JsonArrayRequest;
import app.http.NetworkConfig;
import app.json.JsonWrapper;
import app.jobs2.JobApplication;
import app.jobs2.ScheduleSlotsCallback;
import app.range.IntProgression;
import app.range.IntRange;
import app.util.Checks;
import kotlin.jvm.internal.Ref;
import app.callback.ApiCallback;
import collections.CollectionUtils;
import collections.IntCursor;
import listeners.JsonCallback;
import net.HttpClient;
import parsers.ResponseParsers;
import collect.ChildCollector;
import runtime.EventContext;
import transport.TransportContext;
import app.text.TextUtils2;
import transport.Priority;

public final class CallbackHandler
        implements Runner.Work, SqliteEventStore.Transaction, HttpClient.MessageListener {
    /**
     * Selects the branch in consume; apply and compute never read it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object input) {
        // The input is the open database of the running transaction; the target must be the store
        // and the payload the transport context being read.
        SQLiteDatabase db = (SQLiteDatabase) input;
        SqliteEventStore store = (SqliteEventStore) this.target;
        EventQuery query = store.query;
        int limit = query.getLimit();
        TransportContext transportContext = (TransportContext) this.payload;
        // Events of the context's own priority are loaded first, so they lead the list.
        ArrayList events = store.queryEvents(db, transportContext, limit);
        // Fill up to the limit with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.priority) {
                // Remaining capacity is recomputed on each pass: with limit 10 and 4 events
                // loaded, the next priority may add at most 6; if it fills them, the following
                // pass sees 0 and stops.
                int other = query.getLimit() - events.size();
                if (other <= 0) {
                    break;
                }
                events.addAll(
                        store.queryEvents(
                                db,
                                transportContext.withPriority(priority),
                                other));
            }
        }

        HashMap metadataByEvent = new HashMap();
        // Builds a comma-separated id list, so ids 3, 8 and 9 give event_id IN (3,8,9), which
        // fetches every metadata row in one query.
        StringBuilder q = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); ++i) {
            q.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                q.append(',');
            }
        }
        StringBuilder queryStr = q.append(')');
        Cursor rows =
                db.query(
                        "event_metadata",
                        new String[] {"event_id", "name", "value"},
                        queryStr.toString(),
                        null,
                        null,
                        null,
                        null);
        try {
            while (rows.moveToNext()) {
                long eventId = rows.getLong(0);
                // Groups rows by event id, so two rows for event 7 end up in one set holding both
                // name/value pairs.
                Set meta = (Set) metadataByEvent.get(eventId);
                if (meta == null) {
                    meta = new HashSet();
                    metadataByEvent.put(eventId, meta);
                }
                meta.add(new SqliteEventStore.Metadata(rows.getString(1), rows.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            rows.close();
        }

        // Attach the stored metadata to each loaded event.
        for (ListIterator it = events.listIterator(); it.hasNext(); ) {
            PersistedEvent ev = (PersistedEvent) it.next();
            // Events with no metadata rows are returned unchanged.
            if (metadataByEvent.containsKey(ev.getId())) {
                EventContext.Builder ctx = ev.getContext().toBuilder();
                for (SqliteEventStore.Metadata m :
                        (Set<SqliteEventStore.Metadata>) metadataByEvent.get(ev.getId())) {
                    ctx.put(m.name, m.value);
                }
                // Replacing through the iterator keeps each event at its position, so the priority
                // order from the loading loop survives.
                it.set(
                        new PersistedEventWithContext(ev.getId(), ev.getTask(), ctx.build()));
            }
        }
        return events;
    }

    @Override
    public void consume(Object value) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 2: {
                String machineName = (String) target;
                JsonCallback callback = (JsonCallback) payload;
                JSONObject response = (JSONObject) value;
                try {
                    // A null response throws here and, like any parse failure, is reported to the
                    // callback as an unparseable response with an empty error object rather than
                    // propagating.
                    Checks.checkNotNull(response);
                    callback.onSuccess(ResponseParsers.Parser.parse(response, machineName));
                } catch (Exception e) {
                    callback.onError(
                            ApiClient.ErrorType.UNPARSEABLE_RESPONSE, new JSONObject());
                }
                break;
            }
            case 3: {
                JSONArray jsonCustomFields = (JSONArray) value;
                Checks.checkNotNull(jsonCustomFields);
                EventDetail detail = (EventDetail) target;

                // Indices run from 0 to length-1; an empty array gives the empty range 0..-1 and
                // no iterations.
                IntProgression range = new IntRange(0, jsonCustomFields.length() - 1, 1);
                ArrayList<JsonWrapper> wrappedCustomFields =
                        new ArrayList<JsonWrapper>(CollectionUtils.toList(range));
                IntCursor cursor = range.iterator();
                while (cursor.hasNext()) {
                    int index = cursor.nextInt();
                    Object element;
                    // An index past the array, or an element that fails to read, becomes an empty
                    // string, so every index still yields one wrapper.
                    if (index < jsonCustomFields.length()) {
                        try {
                            element = jsonCustomFields.get(index);
                            Checks.checkNotNullExpressionValue(element, "get(...)");
                        } catch (JSONException e) {
                            element = "";
                        }
                    } else {
                        element = "";
                    }
                    wrappedCustomFields.add(JsonWrapper.wrap(element));
                }

                for (JsonWrapper field : wrappedCustomFields) {
                    // The rep_info check runs before the reserved-key filter, so such a field
                    // hides the detail even when its name is reserved.
                    if (Checks.areEqual(field.getString("field_name"), "rep_info")) {
                        detail.visible = false;
                    }
                    if (!EventDetail.CustomField.reservedKeys.contains(
                            field.getString("field_name"))) {
                        // A field named website, in any letter case, is not added to the list;
                        // instead the raw JSON value stored under its field_name becomes the
                        // detail's subtitle.
                        if (TextUtils2.equalsIgnoreCase(field.getString("name"), "website", true)) {
                            detail.subtitle = detail.getRawJson().getString(field.getString("field_name"));
                        } else {
                            String fieldName = field.getString("field_name");
                            EventDetail.CustomField cf =
                                    new EventDetail.CustomField(
                                            fieldName,
                                            field.getString("name"));
                            cf.type = JsonFields.getPathValue(field, "widget_options", "widget", "<set-?>");
                            // A picklist whose widget_options sets multiple to true is typed
                            // picklist_multi; a missing flag counts as false.
                            if (Checks.areEqual(cf.type, "picklist")
                                    && field.getChild("widget_options").getBoolean("multiple", false)) {
                                cf.type = "picklist_multi";
                            }
                            cf.value = detail.getRawJson().getValue(fieldName);
                            // Values that print as blank, as an empty array [] or as an empty
                            // object {} are dropped, so only filled fields reach the detail.
                            if (!TextUtils2.isBlank(String.valueOf(cf.value))
                                    && !String.valueOf(cf.value).equals("[]")
                                    && !String.valueOf(cf.value).equals("{}")) {
                                detail.customFields.add(cf);
                            }
                        }
                    }
                }

                // The callback fires after all fields are processed, with the same detail instance
                // that was changed above.
                ApiCallback<EventDetail> eventCb = (ApiCallback<EventDetail>) payload;
                eventCb.onSuccess(detail);
                break;
            }
            default: {
                JSONArray slotsJson = (JSONArray) value;
                Checks.checkNotNull(slotsJson);
                JobApplication application = (JobApplication) target;

                ArrayList<JobApplication.JobCustomField> customFields = application.customFields;
                // Clearing first means the list reflects only this response; an empty response
                // leaves it empty and sends no requests.
                customFields.clear();
                JsonWrapper wrapper = new JsonWrapper(slotsJson);
                if (!wrapper.isEmpty()) {
                    IntProgression range = new IntRange(0, wrapper.length2() - 1, 1);
                    ArrayList<JsonWrapper> items = new ArrayList<JsonWrapper>(CollectionUtils.toList(range));
                    IntCursor cursor = range.iterator();

                    while (cursor.hasNext()) {
                        ChildCollector.collect(cursor, wrapper, items);
                    }
                    // Each collected item becomes one custom field built from its id and value
                    // strings.
                    for (JsonWrapper item : items) {
                        customFields.add(
                                new JobApplication.JobCustomField(
                                        item.getString("id"), item.getString("value")));
                    }
                }

                // One counter instance is shared by every listener created in the loop below, so
                // their callbacks all see a single count for the whole batch.
                Ref.IntRef counter = new Ref.IntRef();
                for (JobApplication.JobCustomField field : customFields) {
                    ApiEndpoint endpoint = ApiEndpoint.URL_AVAILABLE_OCR_TIME;
                    // Each field gets its own request, with a URL built from the application id
                    // and that field's id.
                    String url = endpoint.buildUrl(application.applicationId, field.id);
                    JSONObject body = new JSONObject();
                    ApiCallback completion = (ApiCallback) payload;
                    ScheduleSlotsCallback listener =
                            new ScheduleSlotsCallback(application, field, counter, completion);
                    ModelsCallback cb = new ModelsCallback(completion, 5);
                    AuthErrorInterceptor err = new AuthErrorInterceptor(cb);
                    JsonArrayRequest request = new JsonArrayRequest(url, body, listener, err);
                    // The interceptor is created before the request exists, so the request is
                    // linked back to it here, before prepareRequest is called.
                    err.request = request;
                    NetworkConfig.prepareRequest(request, false);
                }
                break;
            }
        }
    }

    @Override
    public Object compute() {
        // The target must be the uploader and the payload the context whose stored events are
        // counted.
        return ((Uploader) this.target).eventStore.countEvents((TransportContext) this.payload);
    }
}
