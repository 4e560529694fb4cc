/*
 * Implements MediaUploadApi by passing every call straight to JoinRestPrivateApiClient, with no
 * local state or caching. The URL getters take the client's result, read its value and return that
 * value's url. They return null whenever the value is null. The DICOM thumbnail call and the
 * upload return what the client produced without picking out a field.
 */
package jp.co.prirevia.join.infrastructure.service.media

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.MediaUpload
import media.upload.api.MediaUploadApi
import response.ActionResponse
import java.io.File

internal class MediaServiceImpl(
    private val apiClient: JoinRestPrivateApiClient,
) : MediaUploadApi {

    override suspend fun getDicomThumbnail(userId: String, mediaId: String, fileNameWithExtension: String): ActionResponse {
        // Unlike the URL getters, this returns the client result's whole value as the
        // ActionResponse rather than a url taken from it.
        return apiClient.getDicomThumbnail(userId, mediaId, fileNameWithExtension).value
    }

    override suspend fun getLegacyUrl(userId: String, mediaId: String): String? {
        val mediaResult = apiClient.getMediaLegacy(userId, mediaId)
        // The safe call makes a missing value come back as a null URL instead of throwing.
        return mediaResult.value?.url
    }

    override suspend fun getUrl(userId: String, mediaId: String, fileNameWithExtension: String): String? {
        val mediaResult = apiClient.getMedia(userId, mediaId, fileNameWithExtension)
        return mediaResult.value?.url
    }

    override suspend fun getThumbnailUrl(userId: String, mediaId: String, fileNameWithExtension: String): String? {
        val mediaResult = apiClient.getThumbnail(userId, mediaId, fileNameWithExtension)
        return mediaResult.value?.url
    }

    override suspend fun getLegacyThumbnailUrl(userId: String, mediaId: String): String? {
        val mediaResult = apiClient.getLegacyThumbnailUrl(userId, mediaId)
        return mediaResult.value?.url
    }

    override suspend fun uploadMedia(
        userId: String,
        mediaId: String,
        fileNameWithExtension: String,
        mediaFile: File,
        mimeType: String,
        onProgress: ((Int) -> Unit)?,
    ): ApiResult<List<MediaUpload>> {
        // The ApiResult is returned unchanged, so callers handle failure themselves. onProgress
        // may be null and is handed to the client as is.
        return apiClient.sendMedia(userId, mediaId, fileNameWithExtension, mediaFile, mimeType, onProgress)
    }
}
