package app.interview;

import app.jobs2.InterviewInfo2;

/** Receives a submitted application once its documents and notes have been read. */
public interface InterviewInfoListener {
    void onLoaded(InterviewInfo2 info);
}
