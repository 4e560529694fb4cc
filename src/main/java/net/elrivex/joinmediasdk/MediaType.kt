/*
 * Maps each media kind to a fixed integer code, both ways.
 */
package net.elrivex.joinmediasdk

enum class MediaType(private val value: Int) {
    IMAGE(0), AUDIO(1), VIDEO(2), PDF(3), STAMP(4), EXAM(5), DICOM(6), IMAGE_LEGACY(7), UPLOADING(8);

    fun toInt(): Int = value

    companion object {

        @JvmStatic
        fun fromInt(value: Int?): MediaType? {
            for (type in values()) {
                if (type.toInt() == value) {
                    return type
                }
            }

            return null
        }
    }
}
