/*
 * Handles dialog button presses by id. Id 0 deletes the interview shown in an interview detail
 * activity. Any other id clears the saved school choice and restarts at the school selection
 * screen from the web login activity. The owner is cast per id, so it must be the matching
 * activity type.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import app.jobs2.InterviewInfo;
import app.jobs2.JobRequests;
import app.mvp.ViewBindingActivity;
import prefs.PreferenceStore;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity;
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailViewModel;
import com.torlator.csmandroid.ui.login.WebLoginActivity;
import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ViewBindingActivity owner;

    public DialogClickListener(ViewBindingActivity owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.owner;
        switch (this.id) {
            case 0:
                InterviewDetailActivity interviewDetailActivity = (InterviewDetailActivity) obj;
                InterviewDetailViewModel interviewDetailViewModel = interviewDetailActivity.presenter;
                // The delete is skipped when there is no presenter, no loaded interview, or an
                // empty interview id.
                if (interviewDetailViewModel != null) {
                    InterviewInfo interviewInfo = interviewDetailViewModel.interview;
                    String str = interviewInfo != null ? interviewInfo.interviewId : null;
                    boolean z = true;
                    if (str != null && str.length() != 0) {
                        z = false;
                    }
                    if (z) {
                        return;
                    }
                    // ActionCallback reports the outcome back through the view model's view as
                    // onSaved or onCancelled.
                    ActionCallback apiCallback = new ActionCallback(interviewDetailViewModel);
                    InterviewInfo interviewInfo2 = interviewDetailViewModel.interview;
                    // Throws if the view model has no repository, even though the delete request
                    // is a static call.
                    interviewDetailViewModel.repository.getClass();
                    JobRequests.deleteInterview(apiCallback, interviewInfo2.interviewId);
                    return;
                }
                return;
            default:
                PreferenceStore.PrefsProvider prefsProvider = PreferenceStore.Companion;
                WebLoginActivity webLoginActivity = (WebLoginActivity) obj;
                SharedPreferences.Editor editor = prefsProvider.get(webLoginActivity, "com.torlator.csmandroid").preferences.edit();
                editor.remove("school_info");
                // commit writes synchronously, so the school_info removal is stored before the
                // next screen starts.
                editor.commit();
                CSMApplication.AppUtils.setHost("");
                webLoginActivity.startActivity(new Intent(webLoginActivity, ElteLorActivity.class));
                // finish closes the login screen after the selection screen is launched, so back
                // does not return to it.
                webLoginActivity.finish();
                return;
        }
    }
}
