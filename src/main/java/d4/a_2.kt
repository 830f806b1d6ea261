package d4

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The sessions library's dependencies under their short name: each subscriber name waits, behind
 * its own lock, for its subscriber to register. b (fetchSessions) gives every registered subscriber.
 */
object a_2 {
    private class Dependency(val mutex: Mutex, var subscriber: c_2? = null)

    private val dependencies = java.util.Collections.synchronizedMap(HashMap<c_2.a_2, Dependency>())

    /** Expects a subscriber of this name; its lock is held until it registers. */
    fun addDependency(subscriberName: c_2.a_2) {
        if (dependencies.containsKey(subscriberName)) return
        dependencies[subscriberName] = Dependency(Mutex(locked = true))
    }

    fun register(subscriber: c_2) {
        val dependency = dependencies[subscriber.getSessionSubscriberName()]
            ?: throw IllegalStateException("Cannot get dependency ${subscriber.getSessionSubscriberName()}. Dependencies should be added at class load time.")
        if (dependency.subscriber != null) return
        dependency.subscriber = subscriber
        dependency.mutex.unlock()
    }

    /** Waits for every expected subscriber and returns them by name. */
    suspend fun b(): Map<c_2.a_2, c_2> {
        val subscribers = HashMap<c_2.a_2, c_2>()
        for ((name, dependency) in HashMap(dependencies)) {
            dependency.mutex.withLock {
                subscribers[name] = dependency.subscriber
                    ?: throw IllegalStateException("Subscriber $name has not been registered.")
            }
        }
        return subscribers
    }

    suspend fun fetchSessions(): Map<c_2.a_2, c_2> = b()
}
