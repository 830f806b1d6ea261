/*
 * Schedules a JobScheduler job that uploads a transport context's events. schedule derives a
 * stable job id from the context, leaves a pending job alone when it already covers this attempt,
 * and otherwise builds a job with the config's delay and the device constraints for the context's
 * priority. The job's extras carry the attempt number, backend, priority and encoded context
 * extras. jobId must hash the same fields each time, because schedule compares that id with
 * pending jobs.
 */
package app.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;

import java.util.Set;
import java.util.zip.Adler32;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import mapping.PriorityMapper;
import transport.TransportContext;

/**
 * The transport's WorkScheduler under its short name: one JobScheduler job per context, run by
 * JobInfoSchedulerService after the config's back-off delay.
 */
public final class v_2 implements WorkScheduler {
    public final Context context;
    public final SchedulerConfig config;

    public v_2(Context context, SchedulerConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attemptNumber) {
        ComponentName service = new ComponentName(this.context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService("jobscheduler");
        // The same context always gives the same id. Scheduling a job under an id that is already
        // pending replaces that job, so each context has at most one job.
        int jobId = jobId(transportContext);
        // A job of this context that is already pending for this or a later attempt is kept.
        for (JobInfo pending : jobScheduler.getAllPendingJobs()) {
            // Example: a pending job holds attempt 3. A new request for attempt 2 returns here. A
            // request for attempt 4 falls through and replaces the pending job.
            if (pending.getId() == jobId && pending.getExtras().getInt("attemptNumber") >= attemptNumber) {
                return;
            }
        }
        // The delay depends on the priority, the config clock's current time and the attempt
        // number, so later attempts can wait longer.
        long delay = this.config.getScheduleDelay(transportContext.priority, this.config.getClock().now(), attemptNumber);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, service).setMinimumLatency(delay);
        Set<SchedulerConfig.Flag> flags = this.config.getValues().get(transportContext.priority).getFlags();
        // The unmetered flag limits the job to unmetered networks; without it, any network will
        // do.
        builder.setRequiredNetworkType(flags.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)
                ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(flags.contains(SchedulerConfig.Flag.DEVICE_CHARGING));
        builder.setRequiresDeviceIdle(flags.contains(SchedulerConfig.Flag.DEVICE_IDLE));
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", transportContext.backendName);
        extras.putInt("priority", PriorityMapper.toInt(transportContext.priority));
        if (transportContext.extras != null) {
            // PersistableBundle cannot hold a byte array, so the extras are stored as a Base64
            // string.
            extras.putString("extras", Base64.encodeToString(transportContext.extras, Base64.DEFAULT));
        }
        builder.setExtras(extras);
        jobScheduler.schedule(builder.build());
    }

    /** The job id of a context: a checksum of the package, backend, priority and extras. */
    public int jobId(TransportContext transportContext) {
        Adler32 checksum = new Adler32();
        checksum.update(this.context.getPackageName().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        checksum.update(transportContext.backendName.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The priority goes in as four big-endian bytes, so each priority changes the checksum
        // differently.
        checksum.update(java.nio.ByteBuffer.allocate(4).putInt(PriorityMapper.toInt(transportContext.priority)).array());
        if (transportContext.extras != null) {
            checksum.update(transportContext.extras);
        }
        // The Adler32 value fits in 32 unsigned bits. The cast keeps those bits, so the id can be
        // negative.
        return (int) checksum.getValue();
    }
}
