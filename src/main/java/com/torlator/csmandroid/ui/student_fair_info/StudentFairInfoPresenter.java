/*
 * Holds the EventRepository used to load a fair's detail and the loaded fair as a Session, which
 * StudentFairInfoActivity.updateButtons reads; the Factory builds one presenter per call over its
 * repository.
 */
package com.torlator.csmandroid.ui.student_fair_info;

import app.event.EventRepository;
import app.event.Session;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;

import fairinfo.StudentFairInfoView;

public final class StudentFairInfoPresenter extends BasePresenter<StudentFairInfoView> {
    public final EventRepository repository;
    /**
     * Null until assigned; while null, updateButtons changes nothing.
     */
    public Session fair;

    public StudentFairInfoPresenter(EventRepository repository) {
        super();
        this.repository = repository;
    }

    public static final class Factory implements PresenterFactory {
        public final EventRepository repository;

        public Factory(EventRepository repository) {
            this.repository = repository;
        }

        @Override // app.mvp.PresenterFactory
        public StudentFairInfoPresenter create() {
            return new StudentFairInfoPresenter(this.repository);
        }
    }
}
