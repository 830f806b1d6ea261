/*
 * Work item that reschedules an upload for a transport context as the next attempt, raising the
 * attempt number by one. It returns null because it produces no result.
 */
package app.jobs;

import app.callback.Runner;
import transport.TransportContext;

public final class RetryCallback implements Runner.Work {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;

    public RetryCallback(Uploader uploader, TransportContext transportContext, int attemptNumber) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public Object compute() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.transportContext;
        int attemptNumber = this.attemptNumber;
        uploader.rescheduler.schedule(transportContext, attemptNumber + 1);
        return null;
    }
}
