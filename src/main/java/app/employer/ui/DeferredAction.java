/*
 * Packs one of several deferred UI tasks into a Runnable so the task can be posted and run later.
 * actionType picks the task and target is the object it acts on, which run casts to the type that
 * task expects. Types 0 to 6 each have their own case, and any other value falls to the default,
 * which treats target as a SelteToActivity. A target whose type does not match its actionType
 * makes run throw ClassCastException.
 */
package app.employer.ui;

import android.app.Dialog;

import app.binding.ActivityJoinChatBinding;
import dialogs.DialogFactory;
import app.download.FileDownloader;
import app.http.NetworkConfig;
import app.util.Checks;
import app.youtube.PlayerBridge;
import app.youtube.listener.YouTubePlayerListener;

import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.a_2$c;
import com.torlator.csmandroid.ui.booth_map.SelteToActivity;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity;

import java.util.Iterator;

public final class DeferredAction implements Runnable {
    public final int actionType;
    public final Object target;

    public DeferredAction(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * This constructor always builds a type 4 task, so a PlayerBridge posted this way tells its
     * listeners that the video ended.
     */
    public DeferredAction(PlayerBridge target, float value) {
        this.actionType = 4;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                EmployerDetailActivity.renderState((EmployerDetailActivity) target);
                break;
            case 1: {
                Dialog dialog = ((EventDetailActivity) target).mBottomSheetDialog;
                // The bottom sheet must have been created before this task runs; if it was not,
                // throwUninitialized reports the field name and show is never reached.
                if (dialog == null) {
                    Checks.throwUninitialized("mBottomSheetDialog");
                    throw null;
                }
                dialog.show();
                break;
            }
            case 2:
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) target).this$0);
                break;
            case 3: {
                JoinChatActivity activity = (JoinChatActivity) target;
                // An empty meetingUrl means no call page is loaded, so the leave script and the
                // view swap are skipped. Otherwise a script in the web view leaves the call, the
                // web view is hidden (8 is View.GONE) and the waiting view is shown (0 is
                // View.VISIBLE).
                if (activity.meetingUrl.length() > 0) {
                    ((ActivityJoinChatBinding) activity.getBinding()).webView.loadUrl("javascript:(function(){DailyIframe.createCallObject().leave();})()");
                    ((ActivityJoinChatBinding) activity.getBinding()).webView.setVisibility(8);
                    ((ActivityJoinChatBinding) activity.getBinding()).waitingView.setVisibility(0);
                }
                // isLeaving and the leave button's new text and background are applied whether or
                // not a call was active.
                activity.isLeaving = true;
                ActivityJoinChatBinding binding = (ActivityJoinChatBinding) activity.getBinding();
                String text = activity.getString(2131886401);
                binding.leaveButton.setText(text);
                ((ActivityJoinChatBinding) activity.getBinding()).leaveButton.setBackgroundResource(2131230884);
                break;
            }
            case 4: {
                PlayerBridge.Host host = ((PlayerBridge) target).host;
                Iterator<YouTubePlayerListener> iterator = host.getListeners().iterator();
                // Every registered listener gets onVideoEnd with the host's player instance, in
                // the listener list's iteration order.
                while (iterator.hasNext()) {
                    iterator.next().onVideoEnd(host.getInstance());
                }
                break;
            }
            case 5:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
            case 6: {
                FileDownloader downloader = (FileDownloader) target;
                // Cookies are cleared only on success and before onSuccess runs, so that callback
                // already sees the cleared cookie store.
                if (downloader.succeeded) {
                    NetworkConfig.clearCookies();
                    downloader.onSuccess.run();
                } else {
                    downloader.onFailure.run();
                }
                break;
            }
            // Any actionType not listed above, including negative values or values above 6, shows
            // this alert on a SelteToActivity target.
            default:
                DialogFactory.showAlert((SelteToActivity) target, 2131886444, 2131886890);
        }
    }
}
