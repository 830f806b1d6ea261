/*
 * Runs one upload attempt for a transport context. It first runs a store task through the
 * uploader's runner, then uploads if the device reports a connected active network; otherwise it
 * reschedules the work as the next attempt. A GuardException from the runner also leads to a
 * reschedule, and the supplied callback runs last on every path, including failures.
 */
package app.jobs;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callback.GuardException;
import app.callback.Runner;
import app.eventstore.EventStore;
import app.transport2.DispatchAdapter;
import transport.TransportContext;

public final class ConnectivityCheckTask implements Runnable {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;
    public final Runnable callback;

    public ConnectivityCheckTask(
            Uploader uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.transportContext;
        int attemptNumber = this.attemptNumber;
        Runnable callback = this.callback;

        Runner runner = uploader.runner;
        try {
            EventStore eventStore = uploader.eventStore;
            runner.run(new DispatchAdapter(eventStore, 1));

            // Uses the platform connectivity service; a null active network counts as no
            // connection and takes the retry branch.
            NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager)
                                    uploader.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.upload(transportContext, attemptNumber);
            } else {
                RetryCallback retryCallback =
                        new RetryCallback(uploader, transportContext, attemptNumber);
                runner.run(retryCallback);
            }
        } catch (GuardException unused) {
            // Schedules attempt attemptNumber + 1, so a failed attempt 2 is retried as attempt 3.
            uploader.rescheduler.schedule(transportContext, attemptNumber + 1);
        } finally {
            // Placed in finally so the caller is notified even when the work above throws.
            callback.run();
        }
    }
}
