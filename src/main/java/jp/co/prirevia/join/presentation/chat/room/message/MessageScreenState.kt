/*
 * Display states of a message screen: loading, ready, or no messages.
 */
package jp.co.prirevia.join.presentation.chat.room.message

enum class MessageScreenState {
    LOADING,
    READY,
    NO_MESSAGE
}
