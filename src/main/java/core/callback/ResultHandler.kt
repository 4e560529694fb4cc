package core.callback

/**
 * The event bus of the notification sound choice: a chosen sound (SoundCallback) is posted to the
 * subscribers registered at that time.
 */
interface ResultHandler {
    fun post(result: SoundCallback)
    fun register(subscriber: Any)
    fun unregister(subscriber: Any)
}
