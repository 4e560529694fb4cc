package app.analytics

/**
 * Both fields are untyped and nullable, so readers must cast them.
 */
data class TrackingData(
    /**
     * The event type
     */
    val eventType: Any?,

    /**
     * The event parameters
     */
    val parameters: Any?
)
