package chat.sender

import app.error.Outcome
import app.message.MessageWrapper
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate

/**
 * Chat operations keyed by group id and ChatType; every operation returns an Outcome wrapping its
 * result.
 */
interface ChatMessenger {
    fun sendText(groupId:String,
                 messageType:ChatType,
                 displayBody:String,
                 xmppBody:String,
                 localMessageId:String):Outcome<Unit>
    fun sendNotification(groupId:String,
                         messageType:ChatType,
                         displayBody:String,
                         xmppBody:String):Outcome<Unit>
    /**
     * Sends one display body and one XMPP body to several group ids, with the message types passed
     * as a separate list.
     */
    fun sendToGroup(
        groupIds:List<String>,
        messageTypes:List<ChatType>,
        displayBody:String,
        xmppBody:String):Outcome<Unit>
    /**
     * Unlike sendText and sendWithParameters, localMessageId here is nullable.
     */
    fun sendMessage(groupId:String,
                    messageType:ChatType,
                    localMessageId:String?,
                    message: Message,
                    displayBody:String,
                    xmppBody:String):Outcome<Unit>
    /**
     * The parameter named localMessageId is an I18nTemplate here, not a String.
     */
    fun sendTemplatedMessage(groupId:String,
                    messageType:ChatType,
                    message:Message,
                    localMessageId:I18nTemplate,
                    displayBody:String):Outcome<Unit>
    fun loadHistory(groupId:String,
                    messageType:ChatType,
                    messageId:String):Outcome<MessageWrapper>
    fun setMuted(groupId:String,
                 messageType:ChatType,
                 muted:Boolean):Outcome<Unit>
    fun sendWithParameters(groupId:String,
                           messageType:ChatType,
                           parameters: Map<String,String>,
                           displayBody:String,
                           localMessageId:String):Outcome<Unit>
}
