/*
 * Receives the reply to one resume book page request and writes it into its presenter's shared
 * list and total, then tells the presenter's view, if one is attached, to redraw.
 */
package com.torlator.csmandroid.ui.resumebook;

import app.api.ApiClient;
import app.ui.adapters.ResumeBookCallbacks;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONObject;

import resume.BookEntry;

public final class LoadCallback implements ResultCallback<List<? extends BookEntry>> {
    /**
     * True when the page continues the current list instead of starting it over.
     */
    public final boolean append;
    public final ResumeBookPresenter presenter;

    public LoadCallback(boolean append, ResumeBookPresenter presenter) {
        this.append = append;
        this.presenter = presenter;
    }

    @Override // callbacks.ResultCallback
    public void onError(ApiClient.ErrorType sympErrorType, JSONObject jSONObject) {
        // The view is null after detach, so an error arriving later is dropped.
        ResumeBookCallbacks callbacks = (ResumeBookCallbacks) presenter.view;
        if (callbacks != null) {
            callbacks.onError(sympErrorType);
        }
    }

    @Override // callbacks.ResultCallback
    public void onSuccess(int iTotal, List<? extends BookEntry> data) {
        // A fresh load replaces the list, loading more appends to it
        if (!append) {
            presenter.resumeItems.clear();
        }
        presenter.resumeItems.addAll(data);
        presenter.total = iTotal;
        ResumeBookCallbacks callbacks = (ResumeBookCallbacks) presenter.view;
        if (callbacks != null) {
            callbacks.onResumeBookReset();
        }
    }
}
