/*
 * Declares chat-sending operations, each answering an Outcome. Messages go to one chat, addressed
 * by id and ChatType, or to several groups at once. Variants take plain text, a stored Message, an
 * I18nTemplate, or a template id with a parameter map. Most calls also take a sender name. Other
 * members load a message by id and set muting.
 */
package chat.sender

import app.error.Outcome
import app.message.MessageWrapper
import jp.co.prirevia.join.domain.model.chat.ChatType
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate

interface ChatMessenger {
    /**
     * Takes the same inputs as sendNotification plus an extra string.
     */
    fun sendText(chatId:String,
                 type:ChatType,
                 text:String,
                 extra:String,
                 senderName:String):Outcome<Unit>
    fun sendNotification(chatId:String,
                         type:ChatType,
                         text:String,
                         senderName:String):Outcome<Unit>
    /**
     * Takes lists of group ids and chat types, with separate display and XMPP bodies, and no
     * sender name.
     */
    fun sendToGroup(
        groupIds:List<String>,
        messageTypes:List<ChatType>,
        displayBody:String,
        xmppBody:String):Outcome<Unit>
    /**
     * Unlike sendText and sendWithParameters, the text here is nullable.
     */
    fun sendMessage(chatId:String,
                    type:ChatType,
                    text:String?,
                    message: Message,
                    extra:String,
                    senderName:String):Outcome<Unit>
    /**
     * The template's parameters are read from the message's content.
     */
    fun sendTemplatedMessage(chatId:String,
                    type:ChatType,
                    message:Message,
                    template:I18nTemplate,
                    senderName:String):Outcome<Unit>
    /**
     * The MessageWrapper is nullable, so a successful lookup may still hold no message.
     */
    fun loadHistory(chatId:String,
                    type:ChatType,
                    messageId:String):Outcome<MessageWrapper?>
    fun setMuted(groupId:String,
                 messageType:ChatType,
                 muted:Boolean):Outcome<Unit>
    /**
     * Takes a template id and a string map, where sendTemplatedMessage takes an I18nTemplate
     * object.
     */
    fun sendWithParameters(chatId:String,
                           type:ChatType,
                           data: Map<String,String>,
                           templateId:String,
                           senderName:String):Outcome<Unit>
}
