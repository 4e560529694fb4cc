/*
 * Forwards a media upload to uploadMedia, passing the payload, target and identifier strings in
 * that order before the multipart part, and returns a list of MediaUpload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import okhttp3.MultipartBody
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.MediaUpload
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.sendMediaRequest(
    payload: String,
    target: String,
    identifier: String,
    body: MultipartBody.Part,
): Response<List<MediaUpload>> = uploadMedia(
    payload,
    target,
    identifier,
    body,
)
