/*
 * Wraps a single EventBusHolder for registering, unregistering and posting events.
 */
package app.persistence

import app.util3.EventBusHolder
import app.util3.PostEventRunnable
import org.greenrobot.eventbus.EventBusException

object EventBusHelper {

    private val eventBus: EventBusHolder = EventBusHolder()

    val instance: EventBusHelper get() = this

    fun register(subscriber: Any) {
        eventBus.register(subscriber)

    }

    fun unregister(subscriber: Any) {
        // Unregistering a subscriber that was never registered does nothing, and an
        // EventBusException raised here is swallowed.
        if (eventBus.eventBus.isRegistered(subscriber)) {
            try {
                eventBus.eventBus.unregister(subscriber)
            } catch (ignore: EventBusException) {
                //ignore
            }

        }
    }

    fun post(event: Any) {
        // The event is not posted straight to the bus. It is wrapped in a runnable and queued on
        // the holder's mainHandler.
        eventBus.mainHandler.post(PostEventRunnable(eventBus, event))
    }
}
