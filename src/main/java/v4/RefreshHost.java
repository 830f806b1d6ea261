package v4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A screen's pull-to-refresh layout, whose spinner the refresh runnables turn on and off. */
public class RefreshHost {
    public final SwipeRefreshLayout refresher;

    public RefreshHost(SwipeRefreshLayout refresher) {
        this.refresher = refresher;
    }
}
