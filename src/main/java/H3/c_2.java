package H3;

import h7.e_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * OkHttp's dispatcher under its short name: b holds the calls waiting to run, c the calls running;
 * f starts waiting calls while the limits allow.
 */
public final class c_2 {
    public static final int MAX_REQUESTS = 64;
    public static final int MAX_REQUESTS_PER_HOST = 5;

    public final ArrayDeque<e_2.a_2> b = new ArrayDeque<>();
    public final ArrayDeque<e_2.a_2> c = new ArrayDeque<>();
    private final ExecutorService executor;

    public c_2(ExecutorService executor) {
        this.executor = executor;
    }

    /** Moves waiting calls to the running ones and starts them. */
    public final void f() {
        ArrayList<e_2.a_2> executable = new ArrayList<>();
        synchronized (this) {
            Iterator<e_2.a_2> it = this.b.iterator();
            while (it.hasNext()) {
                e_2.a_2 call = it.next();
                if (this.c.size() >= MAX_REQUESTS) {
                    break;
                }
                if (call.p.get() >= MAX_REQUESTS_PER_HOST) {
                    continue;
                }
                it.remove();
                call.p.incrementAndGet();
                executable.add(call);
                this.c.add(call);
            }
        }
        for (e_2.a_2 call : executable) {
            call.executeOn(this.executor);
        }
    }

    /** Drops a call that has ended and starts the next waiting ones. */
    public final void finished(e_2.a_2 call) {
        call.p.decrementAndGet();
        synchronized (this) {
            if (!this.c.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        f();
    }
}
