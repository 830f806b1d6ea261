package app.inject

/** A dependency-injection factory: builds the instance it provides on get (dagger's Factory). */
interface InstanceFactory {
    fun get(): Any?
}
