/*
 * Merges the cancellation window reported in one response into the JobApplication, keeping the
 * earliest start and the latest end seen across responses. Instances share one IntRef and each
 * adds one per response. The response that brings the count up to the number of interview slots
 * calls onComplete.onSuccess with the filled form.
 */
package app.jobs2;

import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import app.jobapplication.ui.FormLoadCallback;
import app.json.JsonWrapper;

public final class CancellationCallback implements Q0.p_2.b_2 {
    public final FormLoadCallback onComplete;
    public final kotlin.jvm.internal.Ref.IntRef pendingCounter;
    public final JobApplication form;

    public CancellationCallback(JobApplication form, kotlin.jvm.internal.Ref.IntRef pendingCounter, FormLoadCallback onComplete) {
        this.form = form;
        this.pendingCounter = pendingCounter;
        this.onComplete = onComplete;
    }

    @Override
    public final void d(Object message) {
        JSONObject json = (JSONObject) message;

        Objects.requireNonNull(json);
        JobApplication form = this.form;
        JsonWrapper wrapper = new JsonWrapper(json);
        Date startCancelDate = wrapper.getDate("cancellation_start_date");
        Date endCancelDate = wrapper.getDate("cancellation_end_date");

        // Empty form dates are seeded first, so the before/after checks below never compare
        // against null. A null response date is skipped by those checks.
        if (form.startDate == null) {
            form.startDate = startCancelDate;
        }
        if (form.endDate == null) {
            form.endDate = endCancelDate;
        }
        // widen the window to the earliest start and latest end seen so far
        if (startCancelDate != null && startCancelDate.before(form.startDate)) {
            form.startDate = startCancelDate;
        }
        if (endCancelDate != null && endCancelDate.after(form.endDate)) {
            form.endDate = endCancelDate;
        }

        this.pendingCounter.element++;
        if (this.pendingCounter.element == form.interviewSlots.size()) {
            this.onComplete.onSuccess(form);
        }
    }
}
