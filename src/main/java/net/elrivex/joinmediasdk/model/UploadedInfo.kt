/*
 * Records an uploaded item's integer type code and its S3 object key, both nullable.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import net.elrivex.joinmediasdk.MediaType
import z.e.d.w.b

@Keep
internal class UploadedInfo {
    @b("type")
    var attachmentType: Int? = null

    /**
     * This works like MediaInfo.type: there is no backing field, reads go through
     * MediaType.fromInt, and assigning null clears attachmentType.
     */
    var type: MediaType?
        get() = MediaType.fromInt(attachmentType)
        set(value) {
            attachmentType = value?.toInt()
        }

    @b("s3_obj_key")
    var s3ObjKey: String? = null

}
