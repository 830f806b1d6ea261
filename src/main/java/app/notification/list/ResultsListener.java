package app.notification.list;

import java.util.ArrayList;

/**
 * Receives the notifications parsed from one my/notifications response.
 */
public interface ResultsListener {
    void onResults(ArrayList items);
}
