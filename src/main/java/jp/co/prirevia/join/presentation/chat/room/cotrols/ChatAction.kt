/*
 * Enumerates the actions a chat room's action selector hands back through its onItemClick
 * callback.
 */
package jp.co.prirevia.join.presentation.chat.room.cotrols

enum class ChatAction {
    MEDIA_GALLERY,
    TAKE_PHOTO,
    RECORD_VIDEO,
    DICOM,
    LAB_TESTS,
    CREATE_CLINICAL_CASE,
    ADD_CLINICAL_NOTES,
    SHARE_CLINICAL_CASE,
    TRANSFER_CLINICAL_CASE,
    ADD_PROTOCOL_STEP,
    ADD_PROTOCOL,
}
