/*
 * Handles clicks on list rows, with kind choosing one of three actions and the meaning of f$0, f$1
 * and f$2 changing with it. Kind 0 clears a job's notInterested flag and swaps the save button
 * image. Kind 1 shows a confirm dialog whose positive button gets a ConfirmRemoveListener for the
 * employer. Every other kind toggles a job's favorite state, swaps the icon and tells the
 * adapter's listener. Each image swap goes through Glide with a ViewToggleCallback wrapping a
 * target built from the row holder.
 */
package app.jobs.list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.event.Employer;
import app.jobs2.Job;
import app.jobs3.JobAdapter;
import app.text.TextUtils2;
import app.ui.ConfirmRemoveListener;
import app.ui.QueueAdapter;
import app.ui.ViewToggleCallback;
import app.ui.actions2.DialogShowListener;
import app.ui.adapters.ResumeBookClickListener;

public final /* synthetic */ class ClickListener implements View.OnClickListener {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    /**
     * Fixed at construction; 0 and 1 have their own branches and any other value takes the
     * favorite toggle.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */
    ClickListener(Object f$0, Object f$1, Object f$2, int kind) {
        this.kind = kind;
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object favorite = this.f$0;
        switch(n) {
            case 0: {
                // For kind 0, f$0 is a Job, f$1 its JobListAdapter and f$2 the row's
                // JobListAdapter.JobViewHolder.
                Job job = (Job)favorite;
                job.notInterested.set(false);
                JobListAdapter jobListAdapter = (JobListAdapter)this.f$1;
                String jobId = job.jobId;
                jobListAdapter.listener.clearViewedJob(jobId);
                // The click's view is replaced by the holder's itemView, whose context Glide uses
                // for the load below.
                view = ((JobListAdapter.JobViewHolder)this.f$2).itemView;
                JobListAdapter.RebindTarget rebindTarget = new JobListAdapter.RebindTarget(jobListAdapter,
                    (JobListAdapter.JobViewHolder)this.f$2, job);
                com.bumptech.glide.Glide.with(view.getContext()).asDrawable().load(2131231275)
                    .listener(new ViewToggleCallback(rebindTarget, 1)).into(((JobListAdapter.JobViewHolder)this.f$2).saveButton);
                break;
            }
            case 1: {
                Employer request = (Employer)favorite;
                String chatRequestId = request.chatRequestId;
                // The dialog appears only when chatRequestId is non-null and TextUtils2.isBlank
                // returns false; otherwise the click does nothing. Here f$1 is the Context and f$2
                // the QueueAdapter.
                if (chatRequestId != null) {
                    if (!TextUtils2.isBlank(chatRequestId)) {
                        Context context = (Context)this.f$1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String title = context.getString(2131886695);
                        builder.setTitle(title);
                        String message = context.getString(2131886694);
                        builder.setMessage(message);
                        String positiveText = context.getString(2131886693);
                        ConfirmRemoveListener dialogListener = new ConfirmRemoveListener((QueueAdapter)this.f$2, request);
                        builder.setPositiveButton(positiveText, dialogListener);
                        String negativeText = context.getString(2131886239);
                        ResumeBookClickListener negativeListener = new ResumeBookClickListener(1);
                        builder.setNegativeButton(negativeText, negativeListener);
                        Dialog dialog = builder.create();
                        // The show listener is attached before show() so it is in place when the
                        // dialog first appears.
                        DialogShowListener dialogShowListener = new DialogShowListener(dialog, context, 2);
                        dialog.setOnShowListener(dialogShowListener);
                        dialog.show();
                        break;
                    }
                }
                break;
            }
            default: {
                // For other kinds, f$1 is the JobAdapter.JobViewHolder and f$2 the JobAdapter, the
                // reverse of kind 0's order.
                Job job = (Job)favorite;
                e0.f_2 favoriteState = job.favorite;
                // The branch follows the favorite value read before any change, so a saved job is
                // unsaved and the reverse. The local state flips before the listener is told.
                boolean value = favoriteState.value;
                view = ((JobAdapter.JobViewHolder)this.f$1).itemView;
                String jobId = job.jobId;
                if (value) {
                    JobAdapter.UnsavedIconTarget unsavedIconTarget = new JobAdapter.UnsavedIconTarget((JobAdapter.JobViewHolder)this.f$1);
                    com.bumptech.glide.Glide.with(view.getContext()).asDrawable().load(2131231280)
                        .listener(new ViewToggleCallback(unsavedIconTarget, 1)).into(((JobAdapter.JobViewHolder)this.f$1).saveButton);
                    favoriteState.set(false);
                    ((JobAdapter)this.f$2).listener.unfavoriteJob(jobId);
                } else {
                    JobAdapter.SavedIconTarget savedIconTarget = new JobAdapter.SavedIconTarget((JobAdapter.JobViewHolder)this.f$1);
                    com.bumptech.glide.Glide.with(view.getContext()).asDrawable().load(2131230921)
                        .listener(new ViewToggleCallback(savedIconTarget, 1)).into(((JobAdapter.JobViewHolder)this.f$1).saveButton);
                    favoriteState.set(true);
                    ((JobAdapter)this.f$2).listener.favoriteJob(jobId);
                }
            }
        }
    }
}
