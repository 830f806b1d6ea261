package androidx.lifecycle;

import prompt.ResultsFragment;

/** Work posted for a biometric prompt fragment: kind 2 reports the cancellation and closes the prompt. */
public final class ResumeTask implements Runnable {
    public final ResultsFragment fragment;
    public final int kind;

    public ResumeTask(ResultsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.fragment.onCancelled();
    }
}
