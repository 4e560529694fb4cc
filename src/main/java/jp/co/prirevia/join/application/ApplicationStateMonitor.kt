package jp.co.prirevia.join.application

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Observes [ProcessLifecycleOwner] for changes in state of the [JoinApplication] instance
 * (for example when it goes into or comes out of the background), and notifies any
 * registered [StateListener] instances of changes of state.
 */
@Singleton
class ApplicationStateMonitor @Inject constructor(processLifecycleOwner: LifecycleOwner) {
    /**
     * Returns true if the [JoinApplication] instance is currently in the background, false otherwise.
     */
    var inBackground: Boolean = true
        /**
         * Starts as true, so the app counts as backgrounded until the first ON_RESUME.
         */
        private set

    interface StateListener {
        /**
         * Called when the [JoinApplication] instance enters the background.
         */
        fun onBackground()
        /**
         * Called when the [JoinApplication] instance enters the foreground.
         */
        fun onForeground()
    }

    /**
     * A set, so adding the same listener twice has no effect; there is no way to remove one.
     */
    private val listeners: HashSet<StateListener> = HashSet()

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Event) {
            when (event) {
                Event.ON_RESUME -> {
                    // The flag changes before listeners run, so they read the new state.
                    inBackground = false
                    for (listener in listeners) listener.onForeground()
                }
                Event.ON_PAUSE -> {
                    inBackground = true
                    for (listener in listeners) listener.onBackground()
                }
                else -> {}
            }
        }
    }

    /**
     * Lifecycle brings a new observer up to the owner's current state, so an already resumed owner
     * sends ON_RESUME here, while no listeners exist yet.
     */
    init {
        processLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Adds a new [StateListener] to the list of objects to be notified of changes in the
     * state of the [JoinApplication] instance.
     *
     * @param listener A new [StateListener] to be notified of changes in the state of the
     * [JoinApplication] instance.
     * @return true if the [listener] was added, false if the [listener] was already added so
     * did not need to be added again.
     */
    fun addListener(listener: StateListener): Boolean {
        return listeners.add(listener)
    }
}
