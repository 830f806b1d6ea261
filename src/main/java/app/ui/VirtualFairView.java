/*
 * Operations that the virtual fair presenter's callbacks invoke on the screen. Each caller reads
 * presenter.view and skips the call when it is null.
 */
package app.ui;

import android.content.Intent;

import app.api.ApiClient.ErrorType;
import app.event.Employer;
import com.torlator.csmandroid.ui.virtual_fair_detail.VcfServiceConnection;

public interface VirtualFairView
      {
         void addRegistration(Employer registration);

         void hideEmptyState();

         void launchIntent(Intent intent);

         void onEventDetailsLoaded();

         void refreshRegistrationList();

         void showChatLink();

         void showChatRequestError();

         void showEmptyState();

         void showErrorDialog(ErrorType errorType);

         void showErrorMessage(ErrorType errorType);

         void showEventEnded();

         void showLoading();

         void showMessage(String message);

         void showNoAcknowledgedChat();

         void showNoChat();

         void showNoEvents();

         void showRegistrationAdded();

         void showRemoveSuccess();

         /**
          * Receives the presenter's service connection. Called when the event is live or a chat is
          * active.
          */
         void showStatusBanner(VcfServiceConnection serviceConnection);

         void showSubscribed();

         void showWaitingList();

         /**
          * ChoiceCallback passes its stored choice as position and the server's returned id as
          * status.
          */
         void updateItemStatus(int position, String status);

         /**
          * Given "!", a decimal count such as "3", or an empty string to clear the badge.
          */
         void setBadgeText(String text);

         void setBusy(boolean busy);

         void updateRegistrationCount();

         void updateUi();
      }
