/*
 * Click handler for a queue row. It forwards the row's registration to the adapter's listener and
 * chooses the action by kind.
 */
package app.ui;

import android.view.View;

import app.event.Employer;

public final class RegistrationClickListener implements View.OnClickListener {
   public final int kind;
   public final QueueAdapter adapter;
   public final Employer registration;

   public RegistrationClickListener (QueueAdapter adapter, Employer registration, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.registration = registration;
   }

   @Override
   public void onClick(View view) {
      QueueListener listener;
      Employer registration;
      // kind 0 opens the join-chat flow; every other value, such as 1, opens the chat details. The
      // listener is read from the adapter at click time.
      switch (this.kind) {
         case 0:
            listener = this.adapter.listener;
            registration = this.registration;
            listener.openJoinChat(registration);
            break;
         default:
            listener = this.adapter.listener;
            registration = this.registration;
            listener.openChatDetails(registration);
            break;
      }
   }
}
