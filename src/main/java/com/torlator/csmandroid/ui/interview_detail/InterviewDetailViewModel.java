/*
 * Holds the interview detail screen's state between the activity's onStart, which stores a new
 * InterviewInfo in interview, and onDataLoaded, which reads it back; the nested Factory gives its
 * JobRequests to each presenter it creates.
 */
package com.torlator.csmandroid.ui.interview_detail;

import app.listeners.DetailCallback;

import app.jobs2.JobRequests;
import app.jobs2.InterviewInfo;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

public final class InterviewDetailViewModel extends BasePresenter<DetailCallback> {

    /**
     * This is null until onStart sets it and is replaced on each start.
     */
    public InterviewInfo interview;

    public final JobRequests repository;

    public InterviewDetailViewModel(JobRequests jobRequests) {
        this.repository = jobRequests;
    }

    public static final class Factory implements PresenterFactory<InterviewDetailViewModel> {

        public final JobRequests repository;


        public Factory(JobRequests jobRequests) {
            this.repository = jobRequests;
        }

        @Override
        public final InterviewDetailViewModel create() {
            return new InterviewDetailViewModel(this.repository);
        }
    }
}
