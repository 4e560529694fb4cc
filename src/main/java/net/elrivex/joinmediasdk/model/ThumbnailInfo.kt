/*
 * Holds a thumbnail's S3 object key and its integer width and height, all nullable.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import z.e.d.w.b

@Keep
internal class ThumbnailInfo {
    @b("s3_obj_key")
    var s3ObjKey: String? = null

    @b("width")
    var width: Int? = null

    @b("height")
    var height: Int? = null

}
