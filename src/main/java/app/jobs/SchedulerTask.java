/*
 * A Runnable whose kind picks one of three actions. Kind 0 tells a job service the job is finished
 * without asking for a reschedule. Kind 1 queues a ranking callback, but only when the session is
 * enabled. Any other kind hands a deferred registration to a registry.
 */
package app.jobs;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.ranking.RankingCallback;
import app.ranking.RankingSession;
import components.Registry;
import deferred.DeferredRegistration;
import results.ResultHolder;

public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SchedulerTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
        case 0: {
            int param = JobInfoSchedulerService.o;
            ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
            break;
        }
        case 1: {
            RankingSession session = (RankingSession) this.target;
            if (session.enabled) {
                session.queue.enqueue(new RankingCallback(
                        0, session, (ResultHolder.Listener) this.argument));
            }
            break;
        }
        default: {
            Registry registry = (Registry) this.target;
            DeferredRegistration pending = (DeferredRegistration) this.argument;
            // Locking the registry keeps the null check and the add together. While values is null
            // the registration waits in pending; otherwise its resolved value is added directly.
            synchronized (registry) {
                if (registry.values == null) {
                    registry.pending.add(pending);
                } else {
                    registry.values.add(pending.get());
                }
            }
            break;
        }
        }
    }
}
