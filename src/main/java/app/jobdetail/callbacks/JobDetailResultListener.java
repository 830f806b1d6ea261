/*
 * Result events that the job detail callbacks deliver to the attached view after loads and user
 * actions succeed or fail.
 */
package app.jobdetail.callbacks;

public interface JobDetailResultListener {
    void onContentRefresh();
    void onWithdrawChanged(boolean newState);
    void onFavoriteChanged(boolean newState);
    void onInterviewDetailLoaded();
    void onDeclineSuccess();
    void onActionError();
    void onInterviewLoaded();
    void onInterviewLoadFailed();
}
