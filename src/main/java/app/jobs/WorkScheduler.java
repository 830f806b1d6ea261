package app.jobs;

import transport.TransportContext;

/** Schedules the upload of a context's events, attemptNumber counting from 1. */
public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
