package jp.co.prirevia.join.presentation.home.chats

/**
 * Being private, this enum is visible only inside this file.
 */
private enum class ContentType {
    HEADER,
    CHAT
}
