package app.dependency

/** Provides one dependency of a component on each get. */
interface DependencySource {
    fun get(): Any?
}
