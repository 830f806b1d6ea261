/*
 * Dispatches a button click to one of three behaviours chosen by kind, casting source, host and
 * owner to different types in each branch. Kind 0 flips a job's bookmark icon and its local
 * favourite value at once, then sends the change through JobRequests with a callback that reports
 * back to the list model. Adding a favourite can also prompt for notifications and updates a
 * stored favourite count. Kind 1 submits the option picked in an event bottom sheet to the detail
 * presenter, and any other kind asks the user to confirm a pending chat request for an employer.
 */
package app.ellezo.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsHolder;
import app.binding.CollapsingHeaderBinding;
import app.event.Employer;
import app.event.Event;
import app.jobs2.Job;
import app.jobs2.JobRequests;
import app.mvp.PresenterActivity;
import prefs.PreferenceStore;
import app.text.TextUtils2;
import app.ui.ConfirmDismissListener;
import app.ui.ContextDialogColorListener;
import app.ui.QueueAdapter;
import app.ui.adapters.ResumeBookClickListener;
import androidx.core.app.NotificationManagerCompat;
import app.util.Checks;
import kotlin.jvm.internal.Ref;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.NotificationEnableActivity;
import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity;
import com.torlator.csmandroid.ui.career_fair_job_list.JobListViewModel;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter;

import java.util.Date;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Source holds a Job for kind 0, a Ref.ObjectRef for kind 1, and an Employer otherwise. Host
     * is a JobViewHolder, EventDetailActivity or Context, and owner is a JobListAdapter,
     * BottomSheetDialog or QueueAdapter, in the same order. Any other type throws
     * ClassCastException in onClick.
     */
    public final Object source;
    public final Object host;
    public final Object owner;
    // 0 = job bookmark toggle, 1 = RSVP submit, otherwise chat request cancel
    public final int kind;

    public ClickHandler2(Object source, Object host, Object owner, int kind) {
        this.kind = kind;
        this.source = source;
        this.host = host;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object viewModel = host;
        Object favorite = source;
        Object holder = owner;
        switch (kind) {
            case 0:
                Job entity = ((Job) favorite);
                boolean isFavorite = entity.favorite.value;
                JobListAdapter.JobViewHolder viewHolder = ((JobListAdapter.JobViewHolder) viewModel);
                JobListAdapter adapter = (JobListAdapter) holder;
                String jobId = entity.jobId;
                // The icon and the favorite value change before the request is sent, so the screen
                // updates without waiting for the server; failures reach the model's view through
                // onFailed.
                if (isFavorite) {
                    viewHolder.bookmarkButton.setImageResource(2131231017);
                    entity.favorite.set(false);
                    PresenterActivity<?, ?, ?> activity = adapter.activity;
                    activity.getClass();
                    Checks.checkNotNullParameter(jobId, "jobId");
                    JobListViewModel jobListViewModel = (JobListViewModel) activity.presenter;
                    // With no presenter attached, the icon and flag still change locally but no
                    // request is made.
                    if (jobListViewModel != null) {
                        JobFavoriteCallback jobFavoriteCallback = new JobFavoriteCallback(jobListViewModel, jobId);
                        jobListViewModel.repository.getClass();
                        // This removal path passes true as the last argument, while the add path
                        // below passes false; JobFavoriteCallback clears the saved flag for this
                        // id on success.
                        JobRequests.setJobFavorite(jobFavoriteCallback, jobId, true);
                    }
                } else {
                    viewHolder.bookmarkButton.setImageResource(2131231018);
                    entity.favorite.set(true);
                    ElleZoJobListActivity jobListActivity = adapter.activity;
                    jobListActivity.getClass();
                    Checks.checkNotNullParameter(jobId, "jobId");
                    boolean isNewSession = CSMApplication.isNewSession;
                    PreferenceStore.Companion companion = PreferenceStore.Companion;
                    // ask once per session to enable notifications when they are off
                    if (isNewSession && !NotificationManagerCompat.from(jobListActivity).areNotificationsEnabled()) {
                        // Clearing the session flag first means later favourites in the same
                        // session skip this prompt, even if notifications stay off.
                        CSMApplication.isNewSession = false;
                        SharedPreferences.Editor edit = companion.getPrefs(jobListActivity, "com.torlator.csmandroid").sharedPreferences.edit();
                        // Stores the current time in milliseconds since the epoch as an encoded
                        // string under last_check_noti; commit writes synchronously before the new
                        // screen starts.
                        edit.putString("last_check_noti", PreferenceStore.encode(Long.toString(new Date().getTime())));
                        edit.commit();
                        jobListActivity.startActivity(new Intent(jobListActivity, NotificationEnableActivity.class));
                        jobListActivity.overridePendingTransition(2130771999, 2130772045);
                    }
                    JobListViewModel presenter = jobListActivity.presenter;
                    if (presenter != null) {
                        FavoriteJobCallback favoriteJobCallback = new FavoriteJobCallback(presenter, jobId);
                        presenter.repository.getClass();
                        JobRequests.setJobFavorite(favoriteJobCallback, jobId, false);
                    }
                    // Every favourite tap adds one, whether or not the request later succeeds; for
                    // example, a stored 2 becomes 3. The count is read with getInt but written
                    // back through encode, the same way last_check_noti is stored.
                    PreferenceStore prefs = companion.getPrefs(jobListActivity, "com.torlator.csmandroid");
                    int favoriteCount = prefs.getInt("fav_job_count", 0) + 1;
                    SharedPreferences.Editor countEdit = prefs.sharedPreferences.edit();
                    countEdit.putString("fav_job_count", PreferenceStore.encode(Integer.toString(favoriteCount)));
                    countEdit.commit();
                    AnalyticsHolder.getInstance().setUserProperty("num_job_favorites", String.valueOf(favoriteCount));
                    // Once the count reaches 3, the rate dialog opens on that tap and on every
                    // favourite after it, because the count only grows here.
                    if (favoriteCount >= 3) {
                        CSMApplication.AppUtils.showRateDialog(jobListActivity);
                        break;
                    }
                }
                break;
            case 1:
                int zeroIndex = EventDetailActivity.ZERO_INDEX;
                // The element holds the Event.Option chosen in the sheet; null means nothing was
                // picked, which shows a long toast instead of submitting.
                Ref.ObjectRef itemRef = (Ref.ObjectRef) favorite;
                EventDetailActivity eventActivity = (EventDetailActivity) viewModel;
                if (itemRef.element != null) {
                    // Whether the join button currently shows a particular string resource is
                    // passed as the third argument to submitRsvp.
                    boolean areEqual = Checks.areEqual(((CollapsingHeaderBinding) eventActivity.getBinding()).joinButton.getText(), eventActivity.getString(2131886683));
                    EventDetailPresenter detailPresenter = eventActivity.presenter;
                    // Whether or not a presenter is attached, the loading bar is then made visible
                    // (0 is View.VISIBLE) and the sheet held in owner is dismissed.
                    if (detailPresenter != null) {
                        Object id = itemRef.element;
                        Checks.checkNotNull(id);
                        detailPresenter.submitRsvp("", ((Event.Option) id).optionValue, areEqual);
                    }
                    ((CollapsingHeaderBinding) eventActivity.getBinding()).loadingBar.setVisibility(0);
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) holder).dismiss();
                    break;
                } else {
                    Toast.makeText(eventActivity, 2131886456, 1).show();
                    break;
                }
            default:
                Employer employer = (Employer) favorite;
                String chatRequestId = employer.chatRequestId;
                // A null or blank chatRequestId means there is no request to cancel, so the click
                // does nothing.
                if (chatRequestId != null && !TextUtils2.isBlank(chatRequestId)) {
                    Context context = (Context) viewModel;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(2131886695));
                    builder.setMessage(context.getString(2131886694));
                    builder.setPositiveButton(context.getString(2131886693), new ConfirmDismissListener((QueueAdapter) holder, employer));
                    builder.setNegativeButton(context.getString(2131886239), new ResumeBookClickListener(1));
                    AlertDialog create = builder.create();
                    // The show listener is attached before show() so it runs once the dialog is on
                    // screen, and it receives both the dialog and the context.
                    create.setOnShowListener(new ContextDialogColorListener(create, context));
                    create.show();
                    break;
                }
                break;
        }
    }
}
