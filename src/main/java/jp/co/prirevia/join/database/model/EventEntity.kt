package jp.co.prirevia.join.database.model

/**
 * Has no uid; occurredAt is a raw String that is never parsed here.
 */
data class EventEntity(
    val eventId: String,
    val type: String,
    val occurredAt: String,
    val authorId: String,
    val authorName: String,
    val details: String?,
    val caseId: String
)
