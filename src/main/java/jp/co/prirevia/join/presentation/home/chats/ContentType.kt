package jp.co.prirevia.join.presentation.home.chats

/**
 * The content types of the chat list's rows: section headers and chats.
 */
enum class ContentType {
    HEADER,
    CHAT
}
