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
) {
    /** This event with the author's name (a name that could not be found is empty). */
    fun withAuthorName(authorName: String?): Event = copy(authorName = authorName ?: "")
}
