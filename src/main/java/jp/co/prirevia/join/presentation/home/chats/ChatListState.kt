/*
 * Sealed chat list state; its one Error case defaults errorCode to -1.
 */
package jp.co.prirevia.join.presentation.home.chats

sealed class ChatListState {

    data class Error(val errorCode: Int = -1) : ChatListState()
}
