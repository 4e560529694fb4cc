/*
 * Names a file to upload and its content type, both as nullable strings.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import z.e.d.w.b

@Keep
internal class UploadFile {
    @b("filename")
    var filename: String? = null

    @b("content-type")
    var contentType: String? = null
}
