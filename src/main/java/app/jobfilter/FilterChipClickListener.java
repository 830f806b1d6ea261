/*
 * Serves two unrelated clicks, chosen by mode. Mode 0 removes a filter chip from the job filter
 * screen and removes its key from the activity's filterJson. Any other mode undoes a "not
 * interested" dismissal on a job list row and reloads its save icon through Glide.
 */
package app.jobfilter;

import android.view.View;

import com.torlator.csmandroid.ui.job_filter.JobFilterActivity;

import org.json.JSONObject;

import app.util.Checks;
import app.binding.DetailFormBinding;
import app.jobs2.Job;
import app.jobs3.JobAdapter;
import app.ui.ViewToggleCallback;

public final class FilterChipClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * These fields are untyped so both modes can share one class. Mode 0 expects an activity, a
     * filter key and a chip view, and other modes expect a Job, a JobAdapter and a JobViewHolder.
     * Passing the wrong types fails with ClassCastException in onClick.
     */
    public final Object owner;
    public final Object key;
    public final Object view;

    public FilterChipClickListener(Object owner, Object key, Object view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                JobFilterActivity activity = (JobFilterActivity) this.owner;
                JSONObject filterJson = activity.filterJson;
                String key = (String) this.key;
                filterJson.remove(key);
                // The employer filter also stores the employer's display name
                if (Checks.areEqual(key, "job_emp")) {
                    activity.filterJson.remove("job_emp_name");
                }
                ((DetailFormBinding) activity.getBinding()).sectionLayout.removeView((View) this.view);
                // Once the last chip is removed the footer is hidden; nothing here shows it again.
                if (((DetailFormBinding) activity.getBinding()).sectionLayout.getChildCount() == 0) {
                    ((DetailFormBinding) activity.getBinding()).footerLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                final Job job = (Job) this.owner;
                // Clears the flag before notifying the adapter's listener, so the job is already
                // marked interested when undoDismissJob runs.
                job.notInterested.setValue(false);
                final JobAdapter adapter = (JobAdapter) this.key;
                adapter.listener.undoDismissJob(job.jobId);
                JobAdapter.JobViewHolder holder = (JobAdapter.JobViewHolder) this.view;
                com.bumptech.glide.Glide.with(holder.itemView.getContext()).asDrawable().load(2131231275).listener(new ViewToggleCallback(adapter.new RefreshSaveIconTarget(holder, job), 1))
                        .into(holder.saveButton);
                return;
        }
    }
}
