package app.cases

/**
 * authorName defaults to empty and details to null when not supplied.
 */
data class Event(
    val id: String,
    val type: String,
    val occurredAt: String,
    val authorId: String,
    val authorName: String = "",
    val details: String? = null,
)
