/*
 * Turns a chat's last activity into a one-line preview. buildPreview returns a no-message
 * placeholder when the activity or its template is missing. It renders text and reply messages
 * through a lazily created markdown renderer. Any other template maps to a string resource
 * formatted with the sender's first name. The renderer and the case-event title map live on the
 * object and are shared by all calls.
 */
package app.inject.notification

import android.content.Context
import app.binding.TextResource
import app.ui.MarkdownRenderer
import chat.domain.Chat as Chat2
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.xmpp.i18n.I18nTemplate

object LastMessagePreviews {
    /**
     * Null until the first buildPreview call creates it from that call's context, then reused for
     * every later call.
     */
    var markdownRenderer: MarkdownRenderer? = null

    /**
     * Title resource for each clinical-case event type, looked up only for the CLINICAL_CASE
     * template; types missing here fall back to the case-updated title.
     */
    val CASE_EVENT_TITLE_RES = mapOf(
        CaseEventType.CREATE to R.string.join_chat_last_case_created,
        CaseEventType.INFORMATION_UPDATE to R.string.join_chat_last_case_updated,
        CaseEventType.PROTOCOL_ADD to R.string.join_chat_last_case_protocol_added,
        CaseEventType.STEP_UPDATE to R.string.join_chat_last_case_step_updated,
        CaseEventType.SHARE to R.string.join_chat_last_case_shared,
        CaseEventType.TRANSFER to R.string.join_chat_last_case_transferred,
        CaseEventType.MAIN_PROTOCOL_UPDATE to R.string.join_chat_last_case_protocol_updated,
        CaseEventType.TRACKING_START to R.string.join_chat_last_case_tracking_started,
        CaseEventType.TRACKING_END to R.string.join_chat_last_case_tracking_ended,
        CaseEventType.NOTE_ADD to R.string.join_chat_last_case_note_added,
        CaseEventType.STEP_ADD to R.string.join_chat_last_case_step_added,
        CaseEventType.NOTE_UPDATE to R.string.join_chat_last_case_note_updated,
        CaseEventType.CLOSE to R.string.join_chat_last_case_closed,
        CaseEventType.REOPEN to R.string.join_chat_last_case_reopened,
        CaseEventType.LINK_EXAM to R.string.join_chat_last_case_exam_linked
    )

    fun buildPreview(
        context: Context,
        chat: Chat2
    ): LastMessagePreview {
        if (markdownRenderer == null) {
            markdownRenderer = MarkdownRenderer.FACTORY.create(context)
        }

        // A missing activity and a missing template both give this same placeholder, with no
        // sender and isAbnormal set.
        val lastActivityPreview = chat.lastActivity ?: return LastMessagePreview(
            previewContent = context.getString(R.string.join_no_message_title),
            sender = null,
            isTextMessage = false,
            isAbnormal = true,
        )

        val templateType = lastActivityPreview.template ?: return LastMessagePreview(
            previewContent = context.getString(R.string.join_no_message_title),
            sender = null,
            isTextMessage = false,
            isAbnormal = true,
        )

        // Keeps only the text before the first space of the user name, so "first last" becomes
        // "first"; a null name gives an empty sender rather than null.
        val sender = lastActivityPreview.userName?.split(" ")?.firstOrNull() ?: ""

        // Text and reply messages use their own body as the preview and are the only case that
        // sets isTextMessage.
        if (templateType == I18nTemplate.TEXT_MESSAGE.template ||
            templateType == I18nTemplate.REPLY_MESSAGE.template
        ) {
            // A null body is rendered as empty, and a null renderer yields an empty preview
            // string.
            val renderedText = markdownRenderer?.renderer?.toMarkdown(lastActivityPreview.text.orEmpty())?.toString() ?: ""
            return LastMessagePreview(
                previewContent = renderedText,
                sender = sender,
                isTextMessage = true,
                isAbnormal = false,
            )
        }

        // Starts as abnormal; each recognised branch below clears it, so only the else branch
        // leaves it true.
        var isAtypicalPreview = true

        // This character test runs before the when. Any template containing 'E', or containing 'C'
        // while not equal to the clinical-case template, gets the timestamp preview even if it
        // also equals one of the templates listed below.
        val resourceHolder = if ('E' in templateType ||
            ('C' in templateType && templateType != I18nTemplate.CLINICAL_CASE.template)
        ) {
            isAtypicalPreview = false
            TextResource(R.string.join_chat_last_timestamp, sender)
        } else when (templateType) {
            I18nTemplate.AUDIO_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_audio, sender)
            }

            I18nTemplate.VIDEO_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_video, sender)
            }

            I18nTemplate.IMAGE_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_image, sender)
            }

            I18nTemplate.PDF_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_pdf, sender)
            }

            I18nTemplate.GROUP_MEMBER_JOINED.template -> {
                isAtypicalPreview = false
                TextResource(R.string.user_joined_group, sender)
            }

            I18nTemplate.GROUP_UPDATED.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_group_information_updated_by, sender)
            }

            I18nTemplate.GROUP_AVATAR_UPDATED.template -> {
                isAtypicalPreview = false
                TextResource(R.string.user_changed_group_image, sender)
            }

            // Leaving and being removed share this text, and it takes no sender argument.
            I18nTemplate.GROUP_MEMBER_LEFT.template -> {
                isAtypicalPreview = false
                TextResource(R.string.preview_group_left)
            }

            I18nTemplate.GROUP_KICK_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.preview_group_left)
            }

            I18nTemplate.CASE_REGISTRATION_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_cases_messages_new, sender)
            }

            I18nTemplate.CASE_UPDATE_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_cases_messages_update, sender)
            }

            I18nTemplate.CASE_TRANSFER_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_cases_messages_transfer, sender)
            }

            I18nTemplate.CLINICAL_CASE.template -> {
                isAtypicalPreview = false
                val type = CaseEventType.fromValue(lastActivityPreview.type.orEmpty())
                // A null event type is looked up as an empty string. Any resulting type absent
                // from CASE_EVENT_TITLE_RES falls back to the case-updated title, and the entry
                // still counts as normal.
                val title = CASE_EVENT_TITLE_RES[type] ?: R.string.join_chat_last_case_updated
                TextResource(title, sender)
            }

            I18nTemplate.MEDICAL_INFORMATION_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_medical_messages, sender)
            }

            I18nTemplate.DICOM_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_dicom, sender)
            }

            I18nTemplate.STAMP_MESSAGE.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_stamp, sender)
            }

            // The promotion and demotion previews take no sender argument.
            I18nTemplate.GROUP_MEMBER_PROMOTED.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_admin_promoted)
            }

            I18nTemplate.GROUP_MEMBER_DEMOTED.template -> {
                isAtypicalPreview = false
                TextResource(R.string.join_chat_last_admin_demoted)
            }

            // unknown templates are flagged as abnormal
            else -> {
                TextResource(R.string.unsupported_message)
            }
        }

        // The holder's params are spread as format arguments, so the sender reaches the text only
        // where the branch above supplied it; a null resId yields an empty preview.
        val previewContent =
            resourceHolder.resId?.let { context.getString(it, *resourceHolder.params) } ?: ""

        // Non-text previews still carry the sender, even for branches whose text omits it.
        return LastMessagePreview(
            previewContent = previewContent,
            sender = sender,
            isTextMessage = false,
            isAbnormal = isAtypicalPreview,
        )
    }
}
