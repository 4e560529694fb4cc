package jp.co.prirevia.join.receivers.notifications.message

/**
 * The title of a message notification: the chat's name (the group's name for a group chat, else the
 * user's), or the sender's name when the chat has none.
 */
class ContentTitleInitializer(private val data: MessageData) : () -> String? {
    override fun invoke(): String? = data.chat.getSubtitle().ifEmpty { data.senderName }
}
