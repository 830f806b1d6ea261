package sessions;

import app.callback.ApiCallback;
import app.event.Session;

/**
 * Receives the details of a video chat that was joined.
 */
public interface SessionCallback extends ApiCallback<Session.SessionLocation> {
}
