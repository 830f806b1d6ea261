package app.jobs;

public final class ScheduleTask implements Q1.b_2.a_2 {

    public final Uploader service;
    public final I1.j_2 job;
    public final long delayMillis;

    public ScheduleTask(Uploader service, I1.j_2 job, long delayMillis) {
        this.service = service;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object e() {
        Uploader uploader = this.service;
        // The value given to c.C is absolute: g.b() of 1,000 plus a delay of 30,000 gives 31,000.
        long nextCallTime = uploader.g.b() + this.delayMillis;
        I1.j_2 transportJob = this.job;
        uploader.c.C(nextCallTime, transportJob);
        return null;
    }
}
