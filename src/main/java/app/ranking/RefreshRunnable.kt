package app.ranking

import app.jobs.list.TrackFragment

/** Shows or hides the job list's pull-to-refresh spinner when run. */
class RefreshRunnable(private val fragment: TrackFragment, private val refreshing: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding?.swipeRefresh?.isRefreshing = refreshing
    }
}
