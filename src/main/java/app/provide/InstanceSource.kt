package app.provide

/** A component provider that yields its instance on get (firebase's Provider). */
interface InstanceSource : com.google.firebase.inject.Provider<Any?>
