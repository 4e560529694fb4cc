/*
 * Holds an event's id, type, time and author for a case; only details may be null.
 */
package jp.co.prirevia.join.database.model

data class EventEntity(
    @JvmField val eventId: String,
    @JvmField val type: String,
    @JvmField val occurredAt: String,
    @JvmField val authorId: String,
    @JvmField val authorName: String,
    @JvmField val details: String?,
    @JvmField val caseId: String
)
