/*
 * Maps an API error to a Result2 error code by searching the constructor's error for two media
 * field codes, or returns null when neither appears.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import result.Result2

internal class AvatarUploadErrorMapper(private val apiError: ApiError) : (ApiError) -> Result2.Error? {
    override fun invoke(it: ApiError): Result2.Error? = when {
        // The 600x600 check runs first, so an error with both codes maps to 46.
        apiError.fieldErrors.find { it.code == "MEDIA_AVATAR_600X600_REQUIRED" } != null ->
            Result2.Error(46)
        apiError.fieldErrors.find { it.code == "MEDIA_CONTENT_TYPE_UNSUPPORTED" } != null ->
            Result2.Error(47)
        else ->
            null
    }
}
