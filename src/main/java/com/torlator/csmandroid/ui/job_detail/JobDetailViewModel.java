/*
 * Presenter state for the job detail screen, holding a job and an interview alongside the
 * JobRequests repository; the nested Factory passes its repository into each presenter it creates.
 */
package com.torlator.csmandroid.ui.job_detail;

import app.jobdetail.callbacks.JobDetailResultListener;

import app.jobs2.JobDetail;
import app.jobs2.JobRequests;
import app.jobs2.InterviewInfo;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class JobDetailViewModel extends BasePresenter<JobDetailResultListener> {
    public final JobRequests repository;
    /**
     * Both job and interview stay null until something assigns them, because the constructor sets
     * only the repository.
     */
    public InterviewInfo interview;
    public JobDetail job;

    public JobDetailViewModel(JobRequests jobRequests) {
        this.repository = jobRequests;
    }

    public static final class Factory implements PresenterFactory<JobDetailViewModel> {
        public final JobRequests repository;

        public Factory(JobRequests jobRequests) {
            this.repository = jobRequests;
        }

        @Override
        public final JobDetailViewModel create() {
            return new JobDetailViewModel(this.repository);
        }
    }
}
