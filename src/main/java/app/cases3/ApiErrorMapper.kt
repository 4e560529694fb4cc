/*
 * Turns a failed case registration response into an ErrorInfo with error code -29 and one reason
 * code for each recognised rejected request field. On success it yields the registration id. Field
 * error sources not named below add no reason.
 */
package app.cases3

import api.upload.ApiResultMapper
import app.cases5.CaseRegistration
import app.error.ErrorInfo
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError

class ApiErrorMapper : ApiResultMapper<CaseRegistration.RegistrationResponse, String>() {

    override fun mapClientError(apiError: ApiError): ErrorInfo {
        // A field may appear in several field errors, but the set keeps each reason code once.
        val fields = apiError.fieldErrors.map { it.source }

        // One failure code per rejected request field
        val reasons = mutableSetOf<Int>()

        if ("score" in fields) {
            reasons.add(28)
        }

        if ("note" in fields) {
            reasons.add(29)
        }

        if ("patient_id" in fields) {
            reasons.add(30)
        }

        if ("weight" in fields) {
            reasons.add(31)
        }

        if ("age" in fields) {
            reasons.add(32)
        }

        if ("age" in fields) {
            reasons.add(32)
        }

        if ("tenant_id" in fields) {
            reasons.add(-25)
        }

        // The set keeps insertion order, so rejected score and age give details [28, 32].
        return ErrorInfo(
            errorCode = -29,
            details = reasons.toList(),
        )
    }

    /**
     * A null response gives a null id.
     */
    override fun extractData(data: CaseRegistration.RegistrationResponse?): String? {
        val response = data as CaseRegistration.RegistrationResponse?
        return response?.id
    }
}
