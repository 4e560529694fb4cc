/*
 * Declares the suspend calls of a media upload. Session creation answers a nullable ResponseBody,
 * and the token, URL, complete and cancel calls answer nullable strings. uploadMedia sends a file
 * to a resumable session URL from a given start byte, together with a hash and an optional percent
 * progress listener, and answers an ApiResult of MediaUpload items.
 */
package media.upload.api

import okhttp3.ResponseBody
import java.io.File
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.MediaUpload

interface MediaUploadApi {

  suspend fun createUploadSession(
    accessToken: String,
    hash: String,
    mimeType: String
  ): ResponseBody?

  suspend fun fetchUploadToken(hash: String, filename: String): String?
  suspend fun requestUploadUrl(
    mediaUploadToken: String,
    fileSize: String,
    filename: String
  ): String?

  suspend fun completeUpload(mediaUploadToken: String, uploadId: String, etags: String): String?
  suspend fun cancelUpload(mediaUploadToken: String, uploadId: String): String?
  suspend fun uploadMedia(
    bearerToken: String,
    resumableSessionUrl: String,
    startByte: String,
    file: File,
    hash: String,
    progressListener: ((progress: Int) -> Unit)?
  ): ApiResult<List<MediaUpload>>
}
