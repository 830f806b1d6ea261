/*
 * Rebuilds a TransportContext from the job's extras and passes it to the shared Uploader, together
 * with a SchedulerTask that holds this service and the job parameters.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Base64;

import app.jobs.SchedulerTask;
import app.jobs.Uploader;
import mapping.PriorityMapper;
import transport.TransportContext;

/** The job that v_2 schedules: it uploads one context's events and then finishes. */
public class JobInfoSchedulerService extends JobService {
    /** Read before a job is finished; the class holds no other state. */
    public static int o;

    @Override
    public boolean onStartJob(JobParameters params) {
        Uploader uploader = Uploader.instance;
        // With no Uploader yet, returning false tells JobScheduler the job is already done, and
        // nothing is uploaded.
        if (uploader == null) {
            return false;
        }
        String backendName = params.getExtras().getString("backendName");
        String extras = params.getExtras().getString("extras");
        int priority = params.getExtras().getInt("priority");
        int attemptNumber = params.getExtras().getInt("attemptNumber");
        // The extras are stored as Base64 text and decoded back to bytes, and missing extras stay
        // null. The stored int priority is mapped back through PriorityMapper.
        TransportContext transportContext = new TransportContext(backendName,
                extras == null ? null : Base64.decode(extras, Base64.DEFAULT), PriorityMapper.valueOf(priority));
        uploader.upload(transportContext, attemptNumber, new SchedulerTask(0, this, params));
        // Returning true tells JobScheduler the work goes on after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule a job that was stopped early.
        return true;
    }
}
