/*
 * Holds the application detail that the activity fills in onStart and reads in populateDetails,
 * together with the job repository it was created with. Factory creates presenters with that
 * repository.
 */
package com.torlator.csmandroid.ui.submitted_application;

import app.jobs2.InterviewInfo2;
import app.jobs2.JobRequests;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import applicationdetail.SubmittedApplicationView;

public final class SubmittedApplicationPresenter extends BasePresenter<SubmittedApplicationView> {
    /**
     * Stays null until onStart assigns it; populateDetails skips rendering while it is null.
     */
    public InterviewInfo2 detail;
    public final JobRequests repository;

    public SubmittedApplicationPresenter(JobRequests repository) {
        super();
        this.repository = repository;
    }

    public static final class Factory implements PresenterFactory<SubmittedApplicationPresenter> {
        public final JobRequests repository;

        public Factory(JobRequests repository) {
            this.repository = repository;
        }

        @Override
        public final SubmittedApplicationPresenter create() {
            return new SubmittedApplicationPresenter(repository);
        }
    }
}
