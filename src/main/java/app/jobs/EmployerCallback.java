/*
 * Handles a JSON response in one of two ways chosen by type. Type 1 fills booth details in a
 * SelteTo from the response's models array and hands the SelteTo to an ApiCallback. Any other type
 * parses the response into a DocumentStore, attaches it to a JobApplication and reports success.
 * The separate e() method reads target and extra in another layout, as an Uploader and a map of
 * keys to counts. Callers must pair type, target and extra as the casts expect, or the
 * ClassCastException is rethrown from d().
 */
package app.jobs;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.ApiCallback;
import app.documents.DocumentStore;
import app.event.SelteTo;
import collect.ChildCollector;
import app.jobs2.JobApplication;
import app.json.JsonWrapper;

/**
 * type selects the handling. Type 1 needs an ApiCallback target and a SelteTo extra; any
 * other type needs a JobApplication target and an ApiCallback extra.
 */
public final class EmployerCallback implements Q1.b_2.a_2, Q0.p_2.b_2 {
    /**
     * Chooses the branch in d(); only 1 is special, and every other value takes the document path.
     */
    public final int type;
    /**
     * Receiver of the result; its expected class depends on type, and e() expects an Uploader
     * here.
     */
    public final Object target;
    public final Object extra;

    public EmployerCallback(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void d(Object obj) {
        try {
            JSONObject response = (JSONObject) obj;
            switch (this.type) {
                case 1:
                    SelteTo selteTo = (SelteTo) this.extra;
                    Object optObjectValue = JsonWrapper.JsonAccess.optObjectValue(response, "models", "");
                    JSONArray jSONArray = null;
                    try {
                        // A models value that is not an array makes this cast fail; the exception
                        // is swallowed, so jSONArray stays null and no booth is touched.
                        jSONArray = (JSONArray) optObjectValue;
                    } catch (ClassCastException unused) {
                    }
                    // The ApiCallback below receives the SelteTo whether or not the array was
                    // present or any booth matched.
                    if (jSONArray != null) {
                        Iterator indices = new N6.c_2(0, jSONArray.length() - 1, 1).iterator();
                        while (((N6.b_2) indices).q) {
                            int index = ((x6.v_2) indices).a();
                            JsonWrapper jsonWrapper = new JsonWrapper(jSONArray.getJSONObject(index));
                            Object found = null;
                            Iterator booths = selteTo.booths.iterator();
                            while (true) {
                                if (!booths.hasNext()) {
                                    break;
                                }
                                Object next = booths.next();
                                // Takes the first booth whose description equals the model's
                                // employer_id, and Objects.equals lets two nulls match; a model
                                // with no matching booth is skipped.
                                if (Objects.equals(((SelteTo.Booth) next).description, jsonWrapper.getString("employer_id"))) {
                                    found = next;
                                    break;
                                }
                            }
                            SelteTo.Booth booth = (SelteTo.Booth) found;
                            if (booth != null) {
                                booth.phone = jsonWrapper.getString("registration_id");
                                booth.active = jsonWrapper.getBoolean("topten", false);
                                booth.highlighted = jsonWrapper.getBoolean("topten_notified", false);
                                booth.email = jsonWrapper.getString("topten_id");
                                booth.hours = jsonWrapper.getString("logo");
                                JsonWrapper child = jsonWrapper.getChild("industry");
                                N6.a_2 industryRange = new N6.c_2(0, child.length2() - 1, 1);
                                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(industryRange, 10));
                                Iterator industryIndices = industryRange.iterator();
                                while (((N6.b_2) industryIndices).q) {
                                    ChildCollector.addNextChild((x6.v_2) industryIndices, child, arrayList);
                                }
                                Iterator industries = arrayList.iterator();
                                while (industries.hasNext()) {
                                    // Each industry label is appended with a trailing space onto
                                    // whatever tags already holds, so tags "" with labels A and B
                                    // becomes "A B ".
                                    String joined = booth.tags + ((JsonWrapper) industries.next()).getString("_label") + " ";
                                    booth.tags = joined;
                                }
                            }
                        }
                    }
                    ((ApiCallback) this.target).onResponse(selteTo);
                    return;
                default:
                    // A new DocumentStore is built for each response and replaces any earlier
                    // customFieldsInfo on the application before onSuccess is called.
                    DocumentStore documentStore = new DocumentStore();
                    documentStore.loadDocuments(response);
                    JobApplication jobApplication = (JobApplication) this.target;
                    jobApplication.customFieldsInfo = documentStore;
                    ((ApiCallback) this.extra).onSuccess(jobApplication);
                    return;
            }
        } catch (Throwable thrown) {
            // JSON and cast failures propagate to the caller unwrapped, through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object e() {
        Uploader uploader = (Uploader) this.target;
        // extra must be a HashMap of String keys to Integer values; each entry is forwarded once,
        // in the map's iteration order, with its value widened to long and the fixed
        // INVALID_PAYLOD reason.
        Iterator it = ((HashMap) this.extra).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            long longValue = ((Integer) entry.getValue()).intValue();
            ui.sectioned.Item.Reason logEventReason = ui.sectioned.Item.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            uploader.i.d(longValue, logEventReason, key);
        }
        return null;
    }

    // Rethrows any throwable without declaring it, since the callback method declares no checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
