package app.dispatch

/** Keeps listeners to be told, in the order they were added, when something is dispatched. */
class Dispatcher {
    @JvmField
    val listeners = ArrayList<Listener>()

    /** Told of each dispatch. */
    fun interface Listener {
        fun onDispatch()
    }
}
