/*
 * Drives the job application flow end to end against the shared stub server. Each test edits the
 * server's state to set up form rules, signs in and taps through the screens, then reads the
 * server state back to check what was stored. Every read or write of that state is wrapped in
 * synchronized on the object StubServer.start() returns, which serves as the lock. Jobs are opened
 * either from the list by title or by launching the main screen with push extras that lead to the
 * job's detail.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity;
import com.torlator.csmandroid.ui.main.MainActivity;
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationDetailActivity;
import host.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.StubServer;

/** Apply to a job or book an interview slot; the submitted application and its withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class JobApplicationTest {
    private static final String HOST = "northfield-university.example";
    private final AppRunner app = new AppRunner();

    /** The account's record for the job in the server's state array, or null. */
    private static JsonObject record(String array, String account, String job) {
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray(array)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("account").getAsString().equals(account) && o.get("job").getAsString().equals(job)) return o;
            }
        }
        return null;
    }

    /** An interview push for the job opens its detail over the main screen. */
    private JobDetailActivity openByPush(String job) {
        // The extras describe a notification for module jobs, class interview_update and the given
        // job id; the cast expects the launch to end on the job detail.
        return (JobDetailActivity) app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("module", "jobs").putExtra("object_class", "interview_update").putExtra("module_id", job));
    }

    @Test
    public void applyingWithADocumentMarksTheJobAppliedAndItsApplicationOpens() {
        synchronized (StubServer.start()) {
            // Marks the third field of the default job form as required before sign-in, so the
            // form the screen loads already carries the rule; the later steps show it is the notes
            // field.
            StubServer.start().state().getAsJsonObject("job_forms").getAsJsonArray("default").get(2).getAsJsonObject().addProperty("required", true);
        }
        app.signIn(HOST, "jdoe", "Spring2024");
        JobDetailActivity detail = (JobDetailActivity) app.tap("Data Analyst Intern");
        JobApplicationActivity apply = (JobApplicationActivity) app.tap("Apply");
        // Submit starts disabled because a required field is still empty.
        assertFalse(apply.getBinding().submitButton.isEnabled());
        Activity documents = app.tap("Resume");
        assertTrue(documents instanceof DocumentsActivity);
        app.tap("Resume - Spring");
        // Passes the document picker's result back to the application screen, after which the
        // chosen document's title appears on it.
        app.returnResult(documents, apply);
        assertTrue(app.texts().contains("Resume - Spring"));
        // The required note, typed last, enables Submit; cleared, it disables it again.
        assertFalse(apply.getBinding().submitButton.isEnabled());
        apply.getBinding().notesInput.setText("Available from June.");
        assertTrue(apply.getBinding().submitButton.isEnabled());
        apply.getBinding().notesInput.setText("");
        assertFalse(apply.getBinding().submitButton.isEnabled());
        apply.getBinding().notesInput.setText("Available from June.");
        app.tap("Submit application");
        assertTrue(apply.isFinishing());
        // The stored record maps the resume slot to the chosen document's id and keeps the note
        // text, showing both inputs reached the server.
        assertEquals("7404", record("job_applications", "1001", "2001").getAsJsonObject("documents").get("resume").getAsString());
        assertEquals("Available from June.", record("job_applications", "1001", "2001").get("notes").getAsString());

        app.backTo(detail);
        // Back on the detail, the action button now reads View application; the on-screen texts
        // are the failure message, to help diagnose a mismatch.
        assertEquals(app.texts().toString(), "View application", detail.getBinding().actionButton.getText().toString());
        assertTrue(app.tap("View application") instanceof SubmittedApplicationDetailActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Resume - Spring"));
    }

    @Test
    public void aRequiredDocumentMissingAtTheServerIsRefusedWithItsFieldError() {
        synchronized (StubServer.start()) {
            // The resume is made optional first so the screen allows submitting without it; making
            // it required again after the form is open leaves only the server's check to refuse
            // it.
            StubServer.start().state().getAsJsonObject("job_forms").getAsJsonArray("default").get(0).getAsJsonObject().addProperty("required", false);
        }
        app.signIn(HOST, "jdoe", "Spring2024");
        app.tap("Data Analyst Intern");
        app.tap("Apply");
        // The school makes the resume required while the form is open.
        synchronized (StubServer.start()) {
            StubServer.start().state().getAsJsonObject("job_forms").getAsJsonArray("default").get(0).getAsJsonObject().addProperty("required", true);
        }
        app.tap("Submit application");
        String message = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog joins a lead line and the field's error with a newline, and the server
        // creates no application record.
        assertEquals("Your application was not sent.\nResume is required.", message);
        assertNull(record("job_applications", "1001", "2001"));
    }

    @Test
    public void anInvitedStudentBooksAFreeInterviewSlot() {
        app.signIn(HOST, "jdoe", "Spring2024");
        JobDetailActivity detail = openByPush("2002");
        JobApplicationActivity apply = (JobApplicationActivity) app.tap("Get Scheduled");
        // asmith holds the second slot of the schedule: only the first and third are offered.
        // The schedule's header, the first slot, a divider, the third slot.
        assertEquals(4, apply.getBinding().slotsContainer.getChildCount());
        // Child 0 is the schedule header, so child 1 is the first offered slot, whose server id is
        // s1.
        apply.getBinding().slotsContainer.getChildAt(1).performClick();
        apply.getBinding().submitButton.performClick();
        app.settle();
        JsonObject interview = record("interviews", "1001", "2002");
        assertEquals("scheduled", interview.get("status").getAsString());
        assertEquals("s1", interview.get("timeslot").getAsString());
        app.backTo(detail);
        assertTrue(app.texts().toString(), app.texts().contains("Interview scheduled"));
    }

    @Test
    public void aRequestedInterviewApplicationIsWithdrawn() {
        app.signIn(HOST, "asmith", "Autumn77x");
        openByPush("2008");
        app.tap("View application");
        app.tap("Withdraw application");
        // Confirming with the dialog's positive button performs the withdrawal; both the
        // application and its interview record must then be gone from the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertNull(record("job_applications", "1002", "2008"));
        assertNull(record("interviews", "1002", "2008"));
    }
}
