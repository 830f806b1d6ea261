package tasks;

import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

/**
 * Work posted to run later on an activity; kind selects what is done.
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2 closes the resume sheet once the submission result has been shown.
        ((EventDetailActivity) target).hideResumeSheet();
    }
}
