/*
 * Keeps the paged resume book list for a ResumeBookCallbacks view: loadResumes picks the page
 * number and starts a fetch, and the LoadCallback it creates later fills resumeItems and total and
 * asks the view to redraw.
 */
package com.torlator.csmandroid.ui.resumebook;

import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.ui.adapters.ResumeBookCallbacks;

import java.util.ArrayList;

import resume.BookEntry;
import resume.Resume;
import resume.ResumeRepository;

public final class ResumeBookPresenter extends BasePresenter<ResumeBookCallbacks> {
    public final ResumeRepository repository;
    public int total;
    public final ArrayList<BookEntry> resumeItems;
    public final ArrayList<Resume> resumes;
    /**
     * One-based page of the last request; starts at 1.
     */
    public int pageNumber;

    public ResumeBookPresenter(ResumeRepository repository) {
        super();
        this.repository = repository;
        this.resumes = new ArrayList();
        this.resumeItems = new ArrayList();
        this.pageNumber = 1;
    }

    public static final class Factory implements PresenterFactory<ResumeBookPresenter> {
        public final ResumeRepository repository;

        public Factory(ResumeRepository repository) {
            this.repository = repository;
        }

        @Override // app.mvp.PresenterFactory
        public ResumeBookPresenter create() {
            return new ResumeBookPresenter(this.repository);
        }
    }

    public final void loadResumes(boolean bloadmore) {
        // Loading more asks for the next page, e.g. after pages 1 and 2 it requests 3; a fresh
        // load goes back to page 1, and the callback then clears the list before adding.
        if (bloadmore) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }
        LoadCallback callback = new LoadCallback(bloadmore, this);
        ResumeRepository.fetchResumes(callback, pageNumber);
    }

    @Override // app.mvp.BasePresenter
    public final void detach() {
        view = null;
        total = 0;
        pageNumber = 1;
    }
}
