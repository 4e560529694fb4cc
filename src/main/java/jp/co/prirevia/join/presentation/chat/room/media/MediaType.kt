/*
 * Gives each media kind a fixed Int code, returned by toInt; no kind uses 1.
 */
package jp.co.prirevia.join.presentation.chat.room.media

enum class MediaType(private val value: Int) {
    IMAGE(0),
    VIDEO(2),
    PDF(3),
    STAMP(4),
    EXAM(5),
    DICOM(6);

    fun toInt(): Int {
        return value
    }

}
