/*
 * Presenter state for the job application screen: the application being shown, a query string and
 * the JobRequests repository given at construction, plus a Factory that passes its repository to
 * each presenter it creates.
 */
package com.torlator.csmandroid.ui.job_application;

import app.jobapplication.ui.JobApplicationView;

import app.jobs2.JobApplication;
import app.jobs2.JobRequests;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class JobApplicationViewModel extends BasePresenter<JobApplicationView> {

    public JobApplication application;
    public final JobRequests repository;
    public String query;

    public JobApplicationViewModel(JobRequests jobRequests) {
        this.repository = jobRequests;
        // query starts as an empty string rather than null.
        this.query = "";
    }

    public static final class Factory implements PresenterFactory<JobApplicationViewModel> {
        public final JobRequests repository;

        public Factory(JobRequests jobRequests) {
            this.repository = jobRequests;
        }

        @Override
        public final JobApplicationViewModel create() {
            return new JobApplicationViewModel(this.repository);
        }
    }
}
