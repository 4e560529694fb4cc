/*
 * Turns position field-error codes from the error given to the constructor into a Result2 error
 * code, yielding null when no known code is present.
 */
package jp.co.prirevia.join.infrastructure.repository.user

import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import result.Result2

internal class LocalUserPositionErrorMapper(private val apiError: ApiError) : (ApiError) -> Result2.Error? {
    /**
     * All field codes are gathered first, so each check below scans the whole list.
     */
    override fun invoke(it: ApiError): Result2.Error? = apiError.fieldErrors.map { fieldError -> fieldError.code }
            .let { errorCodes ->
                when {
                    // Length-too-large wins over whitespace padding when both codes appear, giving
                    // 11.
                    errorCodes.contains("FIELD_LENGTH_TOO_LARGE") ->
                        11
                    errorCodes.contains("FIELD_CANNOT_CONTAIN_WHITESPACE_PADDING") ->
                        12
                    else ->
                        null
                }
            }?.let { Result2.Error(it) }
}
