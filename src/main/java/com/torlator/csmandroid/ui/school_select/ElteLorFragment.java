package com.torlator.csmandroid.ui.school_select;

import app.callback.ApiCallback;

/**
 * Names the school-list callback of the school select screen. The list itself is shown by
 * ElteLorActivity; the handlers that parse the school directory reply cast to this callback type.
 */
public final class ElteLorFragment {

    /**
     * Receives the parsed school list, or the error type when the directory could not be read.
     */
    public interface ElteLorCallback extends ApiCallback {
    }

    private ElteLorFragment() {
    }
}
