package jp.co.prirevia.join.activities.chat.utils

/**
 * The different UI representations a message can have.
 */
enum class MessageTypes {
    /**
     * Adding or reordering constants changes the ordinals of every constant after it.
     */
    TYPE_TEXT,
    TYPE_IMAGE,
    TYPE_AUDIO,
    TYPE_VIDEO,
    TYPE_CASE,
    TYPE_PROTOCOL,
    TYPE_INFO,
    TYPE_EXAM,
    TYPE_PDF,
    TYPE_CALL,
    TYPE_DICOM,
    TYPE_STAMP,
    TYPE_REPLY,
    TYPE_CLINICAL_CASE,
    TYPE_UNSUPPORTED
}
