/*
 * Holds one chat a message can be forwarded to: its jid, display name and an optional avatar URL.
 */
package app.inject.chat

data class ForwardChat(
    val jid: String,
    val name: String,
    val avatarUrl: String?
)
