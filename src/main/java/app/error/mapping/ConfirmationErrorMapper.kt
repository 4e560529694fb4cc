/*
 * Maps confirmation-code field errors to error codes 22 or 23, and passes a successful result
 * through as a String.
 */
package app.error.mapping

import api.upload.ApiResultMapper
import app.error.ErrorInfo
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError

class ConfirmationErrorMapper : ApiResultMapper<Any, String>() {
    /**
     * A non-null result that is not a String throws ClassCastException.
     */
    override fun extractData(apiResult: Any?): String? = apiResult as String?

    override fun mapClientError(apiError: ApiError): ErrorInfo? {
        val codes = apiError.fieldErrors.orEmpty().map { it.code }

        // The invalid-code check runs first, so it wins when both codes are present.
        return when {
            "USER_CONFIRMATION_CODE_INVALID" in codes ->
                ErrorInfo(errorCode = 22)

            "USER_CONFIRMATION_EXPIRED" in codes ->
                ErrorInfo(errorCode = 23)

            else -> null
        }
    }
}
