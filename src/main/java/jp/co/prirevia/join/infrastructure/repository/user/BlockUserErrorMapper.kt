/*
 * Turns field-error codes from the ApiError given at construction into a Result2.Error, or null
 * when no code matches.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import result.Result2

internal class BlockUserErrorMapper(
    private val apiError: ApiError,
) : (ApiError) -> Result2.Error? {
    override fun invoke(ignored: ApiError): Result2.Error? {
        // Resource-not-found is checked first, so an error that carries both codes yields 38, not
        // 50.
        if (apiError.fieldErrors.find {
                it.code == "RESOURCE_NOT_FOUND"
            } != null
        ) {
            return Result2.Error(38)
        } else if (apiError.fieldErrors.find {
                it.code == "USER_ALREADY_BLOCKED"
            } != null
        ) {
            return Result2.Error(50)
        }

        return null
    }
}
