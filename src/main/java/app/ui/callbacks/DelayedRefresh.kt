package app.ui.callbacks

import app.events.filter.EventsListFragment

/**
 * A refresh run some time after a change. Kind 1 lays out the filter chip of an events list
 * ([target] is the EventsListFragment) again, once its new text and width are set.
 */
class DelayedRefresh(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as EventsListFragment
        fragment.binding?.optionsContainer?.requestLayout()
    }
}
