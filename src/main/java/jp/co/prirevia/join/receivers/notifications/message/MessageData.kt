/*
 * Holds the data of one incoming chat message that is used to build its notification, and every
 * field is set through the single constructor. contentTitle is computed by ContentTitleInitializer
 * on first access and then cached. notificationId and isNonCaseMessage are recomputed from chatJid
 * and messageType on each read. The companion's type check decides whether a message counts as a
 * case message, and that choice picks which group key goes into the notification id.
 */
package jp.co.prirevia.join.receivers.notifications.message

import chat.domain.Chat as Chat2
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseEventInfo
import jp.co.prirevia.util.notification.JoinNotification

class MessageData {

    /**
     * メッセージタイプ
     */
    var messageType: String

    /**
     * メッセージ本文
     */
    val rawMessageContent: String

    var chatJid: String
    var account: String
    var chat: Chat2
    var senderName: String?
    var template: String
    var subtitle: String? = null
    var caseId: String?
    var caseName: String?
    var caseNumber: String?
    var patientName: String?
    val caseEventType: String?
    val caseEvent: CaseEventInfo?

    constructor(
        chatJid: String,
        account: String,
        rawMessageContent: String,
        messageType: String,
        chat: Chat2,
        senderName: String?,
        template: String,
        caseId: String?,
        caseName: String?,
        caseNumber: String?,
        patientName: String?,
        caseEventType: String?,
        caseEvent: CaseEventInfo?
    ) {
        this.chatJid = chatJid
        this.account = account
        this.messageType = messageType
        this.rawMessageContent = rawMessageContent
        this.chat = chat
        this.senderName = senderName
        this.template = template
        this.caseId = caseId
        this.caseName = caseName
        this.caseNumber = caseNumber
        this.patientName = patientName
        this.caseEventType = caseEventType
        this.caseEvent = caseEvent
    }

    /**
     * The initializer receives this instance and runs once, so later changes to the var fields do
     * not change the cached title.
     */
    val contentTitle: String? by lazy(ContentTitleInitializer(this))

    val notificationId: Int
        /**
         * 通知毎に一意のIDを取得する
         * @return ID
         */
        get() {
            // The id is the hash of chatJid joined with Group.A's key when the message is not a
            // case message, or with Group.B's key otherwise. Repeated messages of the same kind in
            // one chat therefore always produce the same id.
            val result = chatJid + (if (isNonCaseMessage) JoinNotification.Group.A else JoinNotification.Group.B).key
            return result.hashCode()
        }

    /**
     * For example, "image" gives true and "case/update" gives false.
     */
    val isNonCaseMessage: Boolean
        /**
         * 非症例通知かどうかを返却する
         * @return true:非症例通知、false:症例通知
         */
        get() = !isCaseOrProtocolType(messageType)


    companion object {
        /**
         * メッセージタイプが症例情報か症例更新情報かを返却する
         * @param messageType メッセージタイプ
         */
        fun isCaseOrProtocolType(messageType: String) =
            "case/register" == messageType ||
                    "case/update" == messageType ||
                    "case/transfer" == messageType ||
                    "protocol/*" == messageType
    }
}
