/*
 * Holds a media item's integer type code, its S3 URL, and its access and secret keys, all nullable
 * and null by default.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import net.elrivex.joinmediasdk.MediaType
import z.e.d.w.b

@Keep
internal class MediaInfo {
    @b("type")
    var attachmentType: Int? = null

    /**
     * This property has no backing field: each read passes attachmentType through
     * MediaType.fromInt, and assigning null sets attachmentType to null.
     */
    var type: MediaType?
        get() = MediaType.fromInt(attachmentType)
        set(value) {
            attachmentType = value?.toInt()
        }

    @b("s3_url")
    var s3Url: String? = null

    @b("access_key")
    var accessKey: String? = null

    @b("secret_key")
    var secretKey: String? = null

}
