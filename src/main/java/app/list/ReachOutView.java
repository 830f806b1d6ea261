package app.list;

import event.ReachoutDetail;

/**
 * The "who reached out" screen, given the loaded notification.
 */
public interface ReachOutView {
    void showReachoutDetail(ReachoutDetail detail);
}
