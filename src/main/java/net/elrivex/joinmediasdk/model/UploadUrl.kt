/*
 * Holds an upload URL, its expiration as a Long, and the S3 object key.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import z.e.d.w.b

@Keep
internal class UploadUrl {

    @b("upload_url")
    var uploadUrl: String? = null

    @b("expiration")
    var expiration: Long? = null

    @b("s3_obj_key")
    var s3ObjKey: String? = null

}
