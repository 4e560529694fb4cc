/*
 * Contact-screen events: open a chat by chatJid, or an error whose code defaults to -1.
 */
package jp.co.prirevia.join.presentation.user_contact

sealed class ContactEvent {
    data class OpenChat(val chatJid: String) : ContactEvent()

    data class ErrorEvent(val errorCode: Int = -1) : ContactEvent()
}
