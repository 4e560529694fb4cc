/*
 * Converts an API error from starting a call into an ErrorInfo code, singling out 403 responses
 * that report a user or invitee already on another call and mapping everything else to -1.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import app.error.ErrorInfo
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError

internal object StartCallErrorMapper : (@ParameterName(name = "apiError") ApiError) -> ErrorInfo {
    override fun invoke(apiError: ApiError): ErrorInfo {
        if (apiError.statusCode == 403 &&
            apiError.fieldErrors.any {
                it.code == "RTC_USER_ON_OTHER_CALL" ||
                    it.code == "RTC_INVITEE_ON_OTHER_CALL"
            }
        ) {
            // Gives 11 when any field error has source user_id, otherwise 12.
            val userIdField = apiError.fieldErrors.find { it.source == "user_id" }
            return if (userIdField != null) ErrorInfo(11)
            else ErrorInfo(12)
        }
        return ErrorInfo(-1)
    }
}
