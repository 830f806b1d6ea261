/*
 * Hook a dialog's retry button calls on a view, as ActivityClickListener action 1 does.
 */
package app.ui.actions;

public interface Retryable {

    void onRetryRequested();
}
