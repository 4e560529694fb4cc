/*
 * Pairs unsent message content with the id of its chat.
 */
package chat.domain

data class DraftMessage(
    val chatId: String,
    val content: String
)
