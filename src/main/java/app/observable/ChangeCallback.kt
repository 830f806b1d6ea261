package app.observable

/** Told each time the observable value it is registered on changes. */
abstract class ChangeCallback {
    abstract fun onChanged()
}
