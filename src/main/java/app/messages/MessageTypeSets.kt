package app.messages

import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.i18n.I18nTemplate

/** The message templates this app knows, by template code; a template not listed is shown as unsupported. */
object MessageTypeSets {
    val messageTypes: Map<String, I18nTemplate> = I18nTemplate.values().associateBy { it.template }

    /** Types shown as a notice of the chat itself rather than as one member's message. */
    val serverTypes: Set<MessageTypes> =
        setOf(MessageTypes.TYPE_INFO, MessageTypes.TYPE_PROTOCOL, MessageTypes.TYPE_CASE, MessageTypes.TYPE_CLINICAL_CASE)

    /**
     * How [message] is shown, from its template code (T0 text, T3 image, J1 reply, E/C protocol steps ...) or the content
     * type of a message stored under its payload (a stamp, a shared exam record, a case registered, updated or transferred).
     */
    fun fromMessage(message: Message): MessageTypes {
        // these are stored under their content type (their payload's), as the room's extras and card holders read them
        when (message.contentType) {
            "application/x-stamp" -> return MessageTypes.TYPE_STAMP
            "application/xca" -> return MessageTypes.TYPE_EXAM
            "case/register", "case/update", "case/transfer" -> return MessageTypes.TYPE_CASE
        }
        val template = messageTypes[message.template] ?: return MessageTypes.TYPE_UNSUPPORTED
        return when (template) {
            I18nTemplate.TEXT_MESSAGE -> MessageTypes.TYPE_TEXT
            I18nTemplate.AUDIO_MESSAGE -> MessageTypes.TYPE_AUDIO
            I18nTemplate.VIDEO_MESSAGE -> MessageTypes.TYPE_VIDEO
            I18nTemplate.IMAGE_MESSAGE -> MessageTypes.TYPE_IMAGE
            I18nTemplate.DICOM_MESSAGE -> MessageTypes.TYPE_DICOM
            I18nTemplate.STAMP_MESSAGE -> MessageTypes.TYPE_STAMP
            I18nTemplate.CASE_REGISTRATION_MESSAGE, I18nTemplate.CASE_UPDATE_MESSAGE,
            I18nTemplate.CASE_TRANSFER_MESSAGE -> MessageTypes.TYPE_CASE
            I18nTemplate.MEDICAL_INFORMATION_MESSAGE -> MessageTypes.TYPE_EXAM
            I18nTemplate.PDF_MESSAGE -> MessageTypes.TYPE_PDF
            I18nTemplate.REPLY_MESSAGE -> MessageTypes.TYPE_REPLY
            I18nTemplate.CALL_MESSAGE_TYPE, I18nTemplate.CALL_MESSAGE -> MessageTypes.TYPE_CALL
            I18nTemplate.CLINICAL_CASE -> MessageTypes.TYPE_CLINICAL_CASE
            else -> when (template.template.first()) {
                'E', 'C' -> MessageTypes.TYPE_PROTOCOL
                else -> MessageTypes.TYPE_INFO
            }
        }
    }
}
