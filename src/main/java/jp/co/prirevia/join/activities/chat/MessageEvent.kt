/*
 * Tags a database message as outgoing or incoming, so handlers can branch on the subclass.
 */
package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.joindatabase.model.Message

sealed class MessageEvent(val message: Message) {
    class OutgoingMessageEvent(message: Message) : MessageEvent(message)
    class IncomingMessageEvent(message: Message) : MessageEvent(message)
}
