/*
 * Holds the resume prompt screen's state: the repository it was built with, a list of student
 * documents, a selected index and a count. The nested factory keeps a repository so the presenter
 * framework can build the presenter on demand through create().
 */
package com.torlator.csmandroid.ui.virtual_fair_resume_prompt;

public final class ResumePromptViewModel extends app.mvp.BasePresenter<resumeprompt.ResumePromptView> {
    public final app.event.EventRepository repository;
    public int selectedIndex = 0;
    /**
     * Starts as an empty list from the constructor. The activity searches it to match the document
     * ID that was picked.
     */
    public java.util.ArrayList<app.documents.DocumentStore.Document> resumes;
    /** Number of documents the student has, for the document picker. */
    public int totalCount;

    public ResumePromptViewModel(@org.jetbrains.annotations.NotNull()
    app.event.EventRepository repository) {
        super();
        this.repository = repository;
        this.resumes = new java.util.ArrayList<>();
    }

    /**
     * Each create() call returns a new presenter that shares this factory's repository.
     */
    public static final class ResumePromptViewModelFactory implements app.mvp.PresenterFactory {
        public final app.event.EventRepository repository;

        public ResumePromptViewModelFactory(@org.jetbrains.annotations.NotNull()
        app.event.EventRepository repository) {
            super();
            this.repository = repository;
        }

        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public app.mvp.BasePresenter create() {
            return new ResumePromptViewModel(repository);
        }
    }
}
