/*
 * Turns validation field-error codes from the ApiError given at construction into a Result2.Error,
 * or null when no code is recognized.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import result.Result2

internal class UpdateLocalUserNameErrorMapper(
    private val apiError: ApiError,
) : (ApiError) -> Result2.Error? {
    override fun invoke(ignored: ApiError): Result2.Error? {
        val errorCodes = apiError.fieldErrors.map { it.code }
        // The first matching branch wins: blank beats length, and length beats whitespace padding.
        // For example, the codes [FIELD_CANNOT_CONTAIN_WHITESPACE_PADDING, FIELD_CANNOT_BE_BLANK]
        // give 13.
        val result: Int? = when {
            errorCodes.contains("FIELD_CANNOT_BE_BLANK") -> 13
            // Too-large and too-small lengths share the code 11.
            errorCodes.contains("FIELD_LENGTH_TOO_LARGE") -> 11
            errorCodes.contains("FIELD_LENGTH_TOO_SMALL") -> 11
            errorCodes.contains("FIELD_CANNOT_CONTAIN_WHITESPACE_PADDING") -> 12
            else -> null
        }

        return if (result != null) {
            Result2.Error(result)
        } else {
            null
        }
    }
}
