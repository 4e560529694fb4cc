/*
 * Turns an incoming XMPP Message into MessageContent by reading its extensions once, at
 * construction. Property initializers resolve the sender, timestamp, identifier, sequence number
 * and a content-type label. The init block then maps that label to one Content payload built from
 * the same stanza. With no label, a stanza that has a body becomes a chat payload; otherwise
 * construction fails with XmppException. The getters return these precomputed values or read the
 * stanza directly.
 */
package app.message

import app.xmpp.address.XmppAddress
import app.xmpp.address.XmppAddressImpl
import app.xmpp.notification.TemplatedNotification
import avatar.AvatarExtension
import app.emergency.EmgCaseFields
import app.emergency.EmgCaseTransferBase
import app.emergency.EmgCaseDetails
import app.emergency.EmergencyEventRecord
import group.UserInfoBase
import group.KickedMembersBase
import group.GroupItemBase
import group.GroupInfoBase
import java.util.Date
import jp.co.prirevia.xmpp.XmppException
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import media.MediaExtension
import message.payload.AcceptPayload
import message.payload.AvatarPayload
import message.payload.AvatarUpdatePayload
import message.payload.CaseRegisterPayload
import message.payload.CaseTransferPayload
import message.payload.CaseUpdatePayload
import message.payload.ChatPayload
import message.payload.Content
import message.payload.DicomPayload
import message.payload.EmergencyPayload
import message.payload.GroupUpdatePayload
import message.payload.I18nPayload
import message.payload.KickPayload
import message.payload.MediaPayload
import message.payload.ReadPayload
import message.payload.StampPayload
import message.payload.ThumbnailPayload
import extension.IdExtensionElement
import extension.ReadMessageExtension
import extension.SeqExtensionElement
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.packet.DelayInformation

/**
 * Wraps the incoming [Message] and resolves its [Content] from the extensions it carries.
 */
class MessageWrapper @Throws(XmppException::class) constructor(private val stanza: Message) : MessageContent {
    private val sender: XmppAddress = XmppAddressImpl(stanza.from.toString())
    private val content: Content
    /**
     * Prefers the standard delay node, then the legacy x node in jabber:x:delay. A live message
     * carrying neither gets the local time at which it was wrapped.
     */
    private val timestamp: Date = stanza.getExtension<DelayInformation>(
        DelayInformation.ELEMENT,
        DelayInformation.NAMESPACE
    )?.run {
        stamp
    } ?: stanza.getExtension<DelayInformation>(
        "x",
        "jabber:x:delay"
    )?.run {
        stamp
    } ?: Date()

    /**
     * Identifier from the `id` extension, or the stanza id if that extension is absent.
     */
    private val id: String? = stanza.getExtension<IdExtensionElement>(
        "id",
        "xmpp:join:id"
    ).let {
        // This is let, not ?.let, so it runs even when the extension is missing; the value then
        // falls back to the stanza id, which may itself be null.
        if (it != null) it.identifier else stanza.stanzaId
    }

    /**
     * Sequence ID from the `seq` extension, if present.
     */
    private val seqId: Long? = stanza.getExtension<SeqExtensionElement>(
        "seq",
        "xmpp:join:history"
    )?.seqId

    override fun getFrom(): XmppAddress = sender

    override fun getTimestamp(): Date = timestamp

    /**
     * Type of the content, taken from the first of these extension nodes that is present:
     * - `<read_message/>`
     * - `<accept/>`
     * - `<kick/>`
     * - `<update/>`
     * - `<update_avatar/>`
     * - `<avatar/>`
     * - `<case_register/>`
     * - `<case_update/>`
     * - `<case_transfer/>`
     * - `<emergency_event/>`
     *
     * Otherwise an `<i18n/>` node whose template is neither the medical information nor the
     * stamp template gives `i18n`, and failing that the `type` of the `<media/>` node is used.
     */
    private val contentType: String? = stanza.getExtension<ReadMessageExtension>(
        "read_message",
        "xmpp:join:message"
    )?.run {
        "application/x-read"
    } ?: stanza.getExtension<UserInfoBase>(
        "accept",
        "xmpp:join:group"
    )?.run {
        "application/group_accept"
    } ?: stanza.getExtension<KickedMembersBase>(
        "kick",
        "xmpp:join:group"
    )?.run {
        "application/group_kick"
    } ?: stanza.getExtension<GroupInfoBase>(
        "update",
        "xmpp:join:group"
    )?.run {
        "application/group_update"
    } ?: stanza.getExtension<GroupItemBase>(
        "update_avatar",
        "xmpp:join:group"
    )?.run {
        "application/group_update_avatar"
    } ?: stanza.getExtension<AvatarExtension>(
        "avatar",
        "xmpp:join:avatar"
    )?.run {
        "application/group_avatar_update"
    } ?: stanza.getExtension<EmgCaseFields>(
        "case_register", "xmpp:join:group"
    )?.run {
        "case/register"
    } ?: stanza.getExtension<EmgCaseDetails>(
        "case_update", "xmpp:join:group"
    )?.run {
        "case/update"
    } ?: stanza.getExtension<EmgCaseTransferBase>(
        "case_transfer", "xmpp:join:group"
    )?.run {
        "case/transfer"
    } ?: stanza.getExtension<EmergencyEventRecord>(
        "emergency_event",
        "xmpp:join:tracker"
    )?.run {
        "protocol/*"
    } ?: stanza.getExtension<TemplatedNotification>(
        "i18n",
        "xmpp:join:i18n"
    )?.run {
        // Returning null from run lets the elvis chain go on, so the medical information and stamp
        // templates are not labelled i18n and take their label from the media node instead.
        if (
            templateName != I18nTemplate.MEDICAL_INFORMATION_MESSAGE.template &&
            templateName != I18nTemplate.STAMP_MESSAGE.template
        ) {
            "i18n"
        } else {
            null
        }
    } ?: stanza.getExtension<MediaExtension>(
        "media",
        "xmpp:join:media"
    )?.run {
        // The label is the text of the first type child of the media element, or null when there
        // is none. Any such text can reach the when below, for example application/dicom.
        element
            .getElementsByTagName("type")
            .item(0)
            ?.textContent
    }

    /**
     * Initializers and init blocks run in declaration order, so contentType is already set here;
     * if this block came before it, it would read null.
     */
    init {
        // Resolve the actual content, if available.
        content = if (contentType != null) {
            try {
                // A label that matches no branch, such as a media type of image/png, falls to
                // ThumbnailPayload.
                when (contentType) {
                    "application/x-stamp" -> StampPayload(stanza)
                    "application/x-read" -> ReadPayload(stanza)
                    "application/group_accept" -> AcceptPayload(stanza)
                    "application/group_kick" -> KickPayload(stanza)
                    "application/group_update" -> GroupUpdatePayload(stanza)
                    "application/group_update_avatar" -> AvatarUpdatePayload(stanza)
                    "application/group_avatar_update" -> AvatarPayload(stanza)
                    "case/register" -> CaseRegisterPayload(stanza)
                    "case/update" -> CaseUpdatePayload(stanza)
                    "case/transfer" -> CaseTransferPayload(stanza)
                    "protocol/*" -> EmergencyPayload(stanza)
                    "i18n" -> {
                        // The label keeps no reference to the extension, so it is looked up again
                        // to read its template name.
                        val extension = stanza.getExtension<TemplatedNotification>(
                            "i18n",
                            "xmpp:join:i18n"
                        )
                        // The DICOM template is the one i18n case built as a DicomPayload; any
                        // other remaining template becomes an I18nPayload over the extension
                        // itself.
                        if (extension.templateName == I18nTemplate.DICOM_MESSAGE.template) {
                            DicomPayload(stanza)
                        } else {
                            I18nPayload(extension)
                        }
                    }

                    "application/dicom" -> DicomPayload(stanza)
                    "application/xca" -> MediaPayload(stanza)

                    else -> ThumbnailPayload(stanza)
                }
            } catch (e: Exception) {
                // A failure while building any payload is rethrown wrapped in XmppException, so
                // callers see these failures as that type.
                throw XmppException(e)
            }
        } else if (stanza.bodies.isNotEmpty()) {
            // Reached only when no extension gave a label; a stanza with at least one body is
            // treated as plain chat.
            ChatPayload(stanza)
        } else {
            // A stanza with neither a recognised extension nor a body cannot be wrapped.
            throw XmppException("Unknown message type.")
        }
    }

    override fun getBody(): Content = content

    override fun getBodyText(): String? {
        return stanza.body
    }

    override fun getStanzaId(): String? {
        // The raw stanza id, whereas getSubject prefers the id extension.
        return stanza.stanzaId
    }

    override fun getSubject(): String? {
        return id
    }

    override fun getSequenceNumber(): Long? {
        return seqId
    }

    override fun isAcknowledged(): Boolean {
        // True whenever a short_lived node in xmpp:join:shortlived is present; its contents are
        // not inspected.
        return stanza.getExtension<ExtensionElement>(
            "short_lived",
            "xmpp:join:shortlived"
        ) != null
    }
}
