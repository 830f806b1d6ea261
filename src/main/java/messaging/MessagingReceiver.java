package messaging;

import android.content.Intent;

import app.messaging.MessagingHelper;

/**
 * Told each push message intent once its processing task is over: the wake lock taken for the
 * intent is let go.
 */
public class MessagingReceiver {
    /** The number of intents handled so far. */
    public static int code;

    public void handle(Intent intent) {
        code++;
        MessagingHelper.handleIntent(intent);
    }
}
