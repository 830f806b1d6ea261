package ipc;

import android.content.Intent;

/** A message handed over by the messaging service: the intent that carried it. */
public final class MessengerMessage {
    public final Intent payload;

    public MessengerMessage(Intent payload) {
        this.payload = payload;
    }
}
