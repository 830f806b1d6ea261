package app.ui;

import android.content.DialogInterface;

import app.event.Employer;

/**
 * The student confirmed leaving the queue: the registration's chat request is cancelled.
 */
public final class ConfirmRemoveListener implements DialogInterface.OnClickListener {

   public final QueueAdapter adapter;
   public final Employer registration;


   public ConfirmRemoveListener(QueueAdapter adapter, Employer registration) {
      this.adapter = adapter;
      this.registration = registration;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.adapter.listener.requestChatById(this.registration.chatRequestId);
   }
}
