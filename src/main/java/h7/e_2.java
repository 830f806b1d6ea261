package h7;

import android.util.Log;

import okhttp3.Callback;
import d7.t_2;
import d7.v_2;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * OkHttp's call under its short name: p is the request, t whether it was started, u the stack
 * trace kept for leak reports, r the OkHttp call that does the exchange.
 */
public final class e_2 {
    public final t_2 client;
    public final v_2 p;
    public final Call r;
    public final AtomicBoolean t = new AtomicBoolean();
    public Object u;

    public e_2(t_2 client, v_2 request) {
        this.client = client;
        this.p = request;
        this.r = client.client.newCall(request.request);
    }

    /** The call run on the dispatcher's threads; p counts the calls running to the same host. */
    public final class a_2 implements Runnable {
        public final e_2 this$0;
        public final Callback callback;
        public volatile AtomicInteger p = new AtomicInteger(0);

        public a_2(Callback callback) {
            this.this$0 = e_2.this;
            this.callback = callback;
        }

        /** Starts the call on the executor, or fails it when the executor refuses. */
        public void executeOn(ExecutorService executor) {
            boolean success = false;
            try {
                executor.execute(this);
                success = true;
            } catch (RejectedExecutionException e) {
                InterruptedIOException ioe = new InterruptedIOException("executor rejected");
                ioe.initCause(e);
                this.callback.onFailure(r, ioe);
            } finally {
                if (!success) {
                    client.o.finished(this);
                }
            }
        }

        @Override
        public void run() {
            boolean signalled = false;
            try {
                Response response = r.execute();
                signalled = true;
                this.callback.onResponse(r, response);
            } catch (IOException e) {
                if (signalled) {
                    Log.i("OkHttp", "Callback failure for " + e_2.this.p.a.url.redact(), e);
                } else {
                    this.callback.onFailure(r, e);
                }
            } catch (Throwable t) {
                r.cancel();
                if (!signalled) {
                    IOException canceled = new IOException("canceled due to " + t);
                    canceled.addSuppressed(t);
                    this.callback.onFailure(r, canceled);
                }
                throw t;
            } finally {
                client.o.finished(this);
            }
        }
    }
}
