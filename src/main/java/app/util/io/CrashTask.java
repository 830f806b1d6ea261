package app.util.io;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.transport.CodecAdapter;

/**
 * Logs a crash-report event to analytics and waits (up to 500 ms) until analytics reports the
 * "_ae" event back, so the event is recorded before the app goes down.
 */
public final class CrashTask implements s3.d_2 {
    public final CodecAdapter logger;
    private final Object lock = new Object();
    private volatile CountDownLatch latch;

    public CrashTask(CodecAdapter logger) {
        this.logger = logger;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (this.lock) {
            this.latch = new CountDownLatch(1);
            this.logger.e(params);
            try {
                this.latch.await(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.latch = null;
        }
    }

    @Override
    public void e(Bundle params) {
        logEvent("_ae", params);
    }

    public void onEvent(String name, Bundle params) {
        CountDownLatch latch = this.latch;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
