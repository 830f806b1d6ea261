/*
 * Click handler for one option of a custom field on the job application screen. It writes the
 * field id and the chosen option's id and value into the JobApplication, unchecks the button the
 * activity had marked as chosen, and records this listener's button in its place. The activity
 * then recomputes whether submitting is allowed.
 */
package app.jobapplication.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.torlator.csmandroid.ui.job_application.JobApplicationActivity;

import app.jobs2.JobApplication;

public final class RadioSelectionListener implements View.OnClickListener {
    public final JobApplicationActivity activity;
    public final JobApplication jobApplication;
    public final JobApplication.JobCustomField selection;
    public final JobApplication.JobCustomOption selectionInfo;
    public final RadioButton radioButton;

    public RadioSelectionListener(JobApplicationActivity activity, JobApplication jobApplication, JobApplication.JobCustomField selection, JobApplication.JobCustomOption selectionInfo, RadioButton radioButton) {
        this.activity = activity;
        this.jobApplication = jobApplication;
        this.selection = selection;
        this.selectionInfo = selectionInfo;
        this.radioButton = radioButton;
    }

    /**
     * Does nothing when the clicked view is already the button stored in activity.radioButton, so
     * clicking the current choice again does not rewrite the application.
     */
    @Override
    public final void onClick(View view) {
        JobApplicationActivity activity = this.activity;

        if (!Intrinsics.areEqual(view, activity.radioButton)) {
            JobApplication application = this.jobApplication;
            JobApplication.JobCustomField qstnValue = this.selection;
            String value = qstnValue.id;

            // Each null check throws before its own assignment. A null option id or value
            // therefore fails after selectedValue has already been written.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // The schedule's id comes from the field, while code and label come from the chosen
            // option.
            application.selectedValue = value;

            JobApplication.JobCustomOption choice = this.selectionInfo;
            String code = choice.id;

            Intrinsics.checkNotNullParameter(code, "<set-?>");
            application.selectedCode = code;

            String label = choice.value;
            Intrinsics.checkNotNullParameter(label, "<set-?>");
            application.selectedLabel = label;

            // The activity keeps track of only one checked button, so the old one is unchecked by
            // hand before the new one replaces it. The null check covers the first click, when no
            // button has been chosen yet.
            CompoundButton button = activity.radioButton;
            if (button != null) {
                button.setChecked(false);
            }
            activity.radioButton = this.radioButton;
            // Runs last, so the submit state is computed from the new selection and the new
            // button.
            activity.updateSubmitState();
        }

    }
}
