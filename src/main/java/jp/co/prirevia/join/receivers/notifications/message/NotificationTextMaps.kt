/*
 * Maps message types, message templates and case event type values to string resource ids for
 * notification text. Each map is an unmodifiable view over a HashMap that is filled once when the
 * object is first used. The properties are var, so a whole map can be replaced, but its entries
 * cannot be edited in place. A lookup with an unlisted key, or with null, returns null, so callers
 * must handle a missing entry. The hidden maps use the same keys as their normal counterparts and
 * mostly point to the *_hidden strings.
 */
package jp.co.prirevia.join.receivers.notifications.message

import androidx.annotation.StringRes
import java.util.Collections
import java.util.HashMap
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.xmpp.i18n.I18nTemplate

object NotificationTextMaps {
    /**
     * メッセージタイプ別の通知本文マップ
     */
    var bodyTextByType = Collections.unmodifiableMap(
        HashMap<String?, Int?>().apply {
            // Keys are messageType values; the four case and protocol keys are the same strings
            // MessageData.isCaseOrProtocolType checks.
            put("application/x-chat", R.string.join_notification_body_a_text)
            put("application/x-stamp", R.string.join_notification_body_a_stamp)
            put("image", R.string.join_notification_body_a_image)
            put("invitation", R.string.t6)
            put("application/dicom", R.string.join_notification_body_a_dicom)
            put("case/register", R.string.join_notification_body_b_create)
            put("case/update", R.string.join_notification_body_b_update)
            // A transfer reuses the update text, so the two types cannot be told apart in the
            // notification body.
            put("case/transfer", R.string.join_notification_body_b_update)
            put("application/xca", R.string.join_notification_body_a_lab_prescription)
            put("protocol/*", R.string.join_notification_body_b_protocol)
            put("application/group_accept", R.string.preview_group_accept)
            put("application/group_kick", R.string.preview_group_kick)
        })

    /**
     * メッセージタイプ別の隠し通知本文マップ
     */
    var hiddenBodyTextByType = Collections.unmodifiableMap(
        HashMap<String?, Int?>().apply {
            // Every non-case content type maps to one shared hidden string, so a hidden
            // notification does not reveal whether it was text, a stamp, an image, DICOM or xca.
            put("application/x-chat", R.string.join_notification_body_a_hidden)
            put("application/x-stamp", R.string.join_notification_body_a_hidden)
            put("image", R.string.join_notification_body_a_hidden)
            // Invitation keeps the same id as in the normal map.
            put("invitation", R.string.t6)
            put("application/dicom", R.string.join_notification_body_a_hidden)
            // Case types keep separate hidden texts for create, update and protocol, so the kind
            // of case event stays visible.
            put("case/register", R.string.join_notification_body_b_create_hidden)
            put("case/update", R.string.join_notification_body_b_update_hidden)
            put("case/transfer", R.string.join_notification_body_b_update_hidden)
            put("application/xca", R.string.join_notification_body_a_hidden)
            put("protocol/*", R.string.join_notification_body_b_protocol_hidden)
            // The group accept and kick previews use the same ids as in bodyTextByType and read
            // the same when text is hidden.
            put("application/group_accept", R.string.preview_group_accept)
            put("application/group_kick", R.string.preview_group_kick)
        })

    /**
     * テンプレート別の通知本文マップ
     */
    var bodyTextByTemplate = Collections.unmodifiableMap(
        HashMap<String?, Int?>().apply {
            // Keys are the template strings of I18nTemplate; a template not listed here returns
            // null.
            put(I18nTemplate.TEXT_MESSAGE.template, R.string.join_notification_body_a_text)
            put(I18nTemplate.AUDIO_MESSAGE.template, R.string.join_notification_body_a_audio)
            put(I18nTemplate.VIDEO_MESSAGE.template, R.string.join_notification_body_a_video)
            put(I18nTemplate.IMAGE_MESSAGE.template, R.string.join_notification_body_a_image)
            put(I18nTemplate.PDF_MESSAGE.template, R.string.join_notification_body_a_pdf)
            put(I18nTemplate.DICOM_MESSAGE.template, R.string.join_notification_body_a_dicom)
            // A reply shows the same text as a plain text message.
            put(I18nTemplate.REPLY_MESSAGE.template, R.string.join_notification_body_a_text)
        })

    /**
     * テンプレート別の隠し通知本文マップ
     */
    var hiddenTextByTemplate = Collections.unmodifiableMap(
        HashMap<String?, Int?>().apply {
            // All seven templates map to the one hidden string, so the media kind is not shown.
            put(I18nTemplate.TEXT_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.AUDIO_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.VIDEO_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.IMAGE_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.PDF_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.DICOM_MESSAGE.template, R.string.join_notification_body_a_hidden)
            put(I18nTemplate.REPLY_MESSAGE.template, R.string.join_notification_body_a_hidden)
        })

    /**
     * 症例イベント別イベントテキストマップ
     */
    var caseEventTextByType = Collections.unmodifiableMap(
        HashMap<String?, Int?>().apply {
            // Keys are CaseEventType value strings; CREATE reuses a chat last-case string rather
            // than a notification-specific one.
            put(CaseEventType.CREATE.value, R.string.join_chat_last_case_created)
            put(CaseEventType.INFORMATION_UPDATE.value, R.string.join_notification_case_updated)
            put(CaseEventType.PROTOCOL_ADD.value, R.string.join_notification_case_protocol_added)
            put(CaseEventType.STEP_UPDATE.value, R.string.join_notification_case_step_updated)
            put(CaseEventType.SHARE.value, R.string.join_notification_case_shared)
            put(CaseEventType.TRANSFER.value, R.string.join_notification_case_transferred)
            // Written over several lines only because of its length; this entry works like the
            // others.
            put(
                CaseEventType.MAIN_PROTOCOL_UPDATE.value,
                R.string.join_notification_case_protocol_updated
            )
            put(
                CaseEventType.TRACKING_START.value,
                R.string.join_notification_case_tracking_started
            )
            // Tracking start and end have separate texts.
            put(CaseEventType.TRACKING_END.value, R.string.join_notification_case_tracking_ended)
            put(CaseEventType.NOTE_ADD.value, R.string.join_notification_case_note_added)
            put(CaseEventType.STEP_ADD.value, R.string.join_notification_case_step_added)
            put(CaseEventType.NOTE_UPDATE.value, R.string.join_notification_case_note_updated)
            // Close and reopen likewise have separate texts.
            put(CaseEventType.CLOSE.value, R.string.join_notification_case_closed)
            put(CaseEventType.REOPEN.value, R.string.join_notification_case_reopened)
            // LINK_EXAM falls back to the general last-case-updated chat string, and any event
            // type not listed returns null.
            put(CaseEventType.LINK_EXAM.value, R.string.join_chat_last_case_updated)
        })
}
