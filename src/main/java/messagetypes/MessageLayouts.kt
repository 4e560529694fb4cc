/*
 * Maps each chat message type to the layout resource that draws it in the list. Types drawn the
 * same way for both sides are in commonLayouts. Types drawn differently for the user's own
 * messages and for others' messages appear in both sentLayouts and receivedLayouts. No type
 * appears both in commonLayouts and in either side map.
 */
package messagetypes

import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.utils.MessageTypes

/**
 * The list layout of each message type (MessageAdapter inflates an item's viewType as a layout id):
 * one for both sides, or one for the user's own messages and one for the others'.
 */
object MessageLayouts {
    /**
     * Info, case, protocol and clinical case messages use one layout for both sides, so these four
     * types have no sent or received entry.
     */
    val commonLayouts: Map<MessageTypes, Int> = mapOf(
        MessageTypes.TYPE_INFO to R.layout.list_view_message_info,
        MessageTypes.TYPE_CASE to R.layout.list_view_message_case,
        MessageTypes.TYPE_PROTOCOL to R.layout.list_view_message_protocol,
        MessageTypes.TYPE_CLINICAL_CASE to R.layout.list_view_message_clinical_case
    )

    /**
     * Has the same ten types as receivedLayouts, so a type added to one map has no layout on the
     * other side until it is added there too.
     */
    val sentLayouts: Map<MessageTypes, Int> = mapOf(
        MessageTypes.TYPE_TEXT to R.layout.list_view_message_sent,
        MessageTypes.TYPE_IMAGE to R.layout.list_view_message_image_sent,
        MessageTypes.TYPE_AUDIO to R.layout.list_view_message_audio_sent,
        MessageTypes.TYPE_VIDEO to R.layout.list_view_message_video_sent,
        MessageTypes.TYPE_PDF to R.layout.list_view_message_pdf_sent,
        MessageTypes.TYPE_CALL to R.layout.list_view_call_sent,
        MessageTypes.TYPE_STAMP to R.layout.list_view_message_stamp_sent,
        MessageTypes.TYPE_REPLY to R.layout.list_view_message_reply_sent,
        MessageTypes.TYPE_EXAM to R.layout.list_view_message_exam_sent,
        MessageTypes.TYPE_DICOM to R.layout.list_view_message_dicom_sent
    )

    /**
     * The resource names do not all use the same suffix (receive or received), so each layout has
     * to be matched by its name as it stands.
     */
    val receivedLayouts: Map<MessageTypes, Int> = mapOf(
        MessageTypes.TYPE_TEXT to R.layout.list_view_message_receive,
        MessageTypes.TYPE_IMAGE to R.layout.list_view_message_image_received,
        MessageTypes.TYPE_AUDIO to R.layout.list_view_message_audio_receive,
        MessageTypes.TYPE_VIDEO to R.layout.list_view_message_video_received,
        MessageTypes.TYPE_PDF to R.layout.list_view_message_pdf_receive,
        MessageTypes.TYPE_CALL to R.layout.list_view_call_receive,
        MessageTypes.TYPE_STAMP to R.layout.list_view_message_stamp_received,
        MessageTypes.TYPE_REPLY to R.layout.list_view_message_reply_receive,
        MessageTypes.TYPE_EXAM to R.layout.list_view_message_exam_receive,
        MessageTypes.TYPE_DICOM to R.layout.list_view_message_dicom_receive
    )
}
