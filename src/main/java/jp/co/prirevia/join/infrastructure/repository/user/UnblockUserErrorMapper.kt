/*
 * Gives Result2.Error(38) when any field error of the ApiError passed at construction has code
 * RESOURCE_NOT_FOUND, otherwise null.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import result.Result2

internal class UnblockUserErrorMapper(
    private val apiError: ApiError,
) : (ApiError) -> Result2.Error? {
    override fun invoke(ignored: ApiError): Result2.Error? {
        if (apiError.fieldErrors.find {
                it.code == "RESOURCE_NOT_FOUND"
            } != null
        ) {
            return Result2.Error(38)
        }

        return null
    }
}
