/*
 * Puts an event bus holder behind the result handler interface, sending posts through the holder's
 * main handler and registration to the bus.
 */
package eventbus

import app.util3.EventBusHolder
import app.util3.PostEventRunnable
import core.callback.SoundCallback as Event
import core.callback.ResultHandler
import org.greenrobot.eventbus.EventBusException

/*
 * Default event bus adapter (just contains an instance of EventBus).
 */
class EventBusAdapter(
    private val eventBus: EventBusHolder
) : ResultHandler {

    override fun post(event: Event) {
        // Posting is deferred: the runnable is queued on the main handler, so post returns before
        // subscribers run.
        eventBus.mainHandler.post(PostEventRunnable(eventBus, event))
    }

    override fun unregister(subscriber: Any) {
        // Unregistering an unregistered subscriber does nothing, and any EventBusException from
        // unregister is swallowed.
        if (eventBus.eventBus.isRegistered(subscriber)) {
            try {
                eventBus.eventBus.unregister(subscriber)
            } catch (ignored: EventBusException) {
            }
        }
    }

    override fun register(subscriber: Any) {
        eventBus.register(subscriber)
    }

}
