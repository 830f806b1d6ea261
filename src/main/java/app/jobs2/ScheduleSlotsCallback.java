/*
 * Fills the choices of one schedule custom field on a JobApplication from a JSON array of options,
 * each with an id and a value. The field is found in form.customFields by id and its options list
 * is replaced; the first match wins, and with no match the options are dropped. Instances share
 * one IntRef and each adds one per response. The response that brings the count up to the number
 * of custom fields calls the ApiCallback with the form.
 */
package app.jobs2;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;

import app.json.JsonWrapper;
import app.callback.ApiCallback;
import collect.ChildCollector;

public final class ScheduleSlotsCallback implements Q0.p_2.b_2 {
    public final ApiCallback callback;
    public final kotlin.jvm.internal.Ref.IntRef pendingCounter;
    public final JobApplication form;
    public final JobApplication.JobCustomField schedule;

    public ScheduleSlotsCallback(JobApplication form, JobApplication.JobCustomField schedule, kotlin.jvm.internal.Ref.IntRef pendingCounter, ApiCallback callback) {
        this.form = form;
        this.schedule = schedule;
        this.pendingCounter = pendingCounter;
        this.callback = callback;
    }

    @Override
    public final void d(Object message) {
        JSONArray json = (JSONArray) message;

        JobApplication.JobCustomField schedule = this.schedule;
        Objects.requireNonNull(json);
        JobApplication form = this.form;
        String scheduleId = schedule.id;
        ArrayList<JobApplication.JobCustomOption> options = new ArrayList<>();
        JsonWrapper wrapper = new JsonWrapper(json);
        // An empty array still leads to assigning an empty list, clearing any earlier options of
        // the matched field.
        if (!wrapper.isEmpty()) {
            N6.a_2 range = N6.e_2.n(0, wrapper.size());
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((N6.b_2) iterator).q) {
                ChildCollector.addNextChild((x6.v_2) iterator, wrapper, items);
            }
            for (JsonWrapper item : (ArrayList<JsonWrapper>) items) {
                options.add(new JobApplication.JobCustomOption(item.getString("id"), item.getString("value")));
            }
        }
        ArrayList<JobApplication.JobCustomField> customFields = form.customFields;
        JobApplication.JobCustomField match = null;
        Iterator<JobApplication.JobCustomField> fieldIterator = customFields.iterator();
        while (fieldIterator.hasNext()) {
            JobApplication.JobCustomField next = fieldIterator.next();
            if (Objects.equals(next.id, scheduleId)) {
                match = next;
                break;
            }
        }
        if (match != null) {
            match.options = options;
        }

        this.pendingCounter.element++;
        // With three custom fields, only the response that lifts the shared counter to 3 reports
        // the form; the counter has to start at 0 for this to line up.
        if (this.pendingCounter.element == customFields.size()) {
            this.callback.onResult(form);
        }
    }
}
