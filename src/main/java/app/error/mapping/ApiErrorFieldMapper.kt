/*
 * Turns an API client error's per-field errors into one ErrorInfo with code -29 and a list of
 * numeric detail codes. For each of the fields name, email, password, tenant_code and
 * tenant_password, findFieldErrorCode picks at most one detail code from that field's table, and
 * the results are gathered in a set. extractData always returns Unit, so a success carries no
 * data.
 */
package app.error.mapping

import api.upload.ApiResultMapper
import app.error.ErrorInfo
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.FieldError

class ApiErrorFieldMapper : ApiResultMapper<Any, Unit>() {

    override fun extractData(apiResult: Any?) = Unit

    override fun mapClientError(apiError: ApiError): ErrorInfo? {
        val fieldErrors = apiError.fieldErrors
        // A null or empty list yields no ErrorInfo at all, rather than a -29 with empty details.
        if (fieldErrors.isNullOrEmpty()) return null

        // A set removes duplicates and keeps insertion order, so blank tenant_code and
        // tenant_password both add 17, but 17 appears only once.
        val details = mutableSetOf<Int>()

        findFieldErrorCode(
            fieldErrors, "name", mapOf(
                "FIELD_CANNOT_BE_BLANK" to 13,
                "FIELD_LENGTH_TOO_SMALL" to 11,
                "FIELD_LENGTH_TOO_LARGE" to 11,
                "FIELD_CANNOT_CONTAIN_WHITESPACE_PADDING" to 12
            )
        )?.let { details.add(it) }

        findFieldErrorCode(
            fieldErrors, "email", mapOf(
                "FIELD_CANNOT_BE_BLANK" to 24,
                "FIELD_LENGTH_TOO_SMALL" to 24,
                "FIELD_LENGTH_TOO_LARGE" to 24,
                "FIELD_MUST_BE_EMAIL" to 24,
                "EMAIL_ALREADY_EXISTS" to 3,
                "TENANT_USER_NOT_IN_WHITELIST" to 25
            )
        )?.let { details.add(it) }

        findFieldErrorCode(
            fieldErrors, "password", mapOf(
                "FIELD_LENGTH_TOO_SMALL" to 14,
                "FIELD_LENGTH_TOO_LARGE" to 14,
                "FIELD_INVALID_FORMAT" to 15
            )
        )?.let { details.add(it) }

        //TenantCode&Password
        findFieldErrorCode(
            fieldErrors, "tenant_code", mapOf(
                "FIELD_CANNOT_BE_BLANK" to 17,
                "FIELD_LENGTH_TOO_SMALL" to 19,
                "FIELD_LENGTH_TOO_LARGE" to 19,
                "TENANT_CODE_NOT_FOUND" to 19,
                "TENANT_ENTERPRISE_ERROR" to 19
            )
        )?.let { details.add(it) }

        findFieldErrorCode(
            fieldErrors, "tenant_password", mapOf(
                "FIELD_CANNOT_BE_BLANK" to 17,
                "FIELD_LENGTH_TOO_SMALL" to 19,
                "FIELD_LENGTH_TOO_LARGE" to 19,
                "TENANT_CODE_NOT_FOUND" to 19
            )
        )?.let { details.add(it) }

        // If field errors exist but none match a table, -29 is still returned with empty details.
        return ErrorInfo(errorCode = -29, details = details.toList())
    }

    private fun findFieldErrorCode(
        fieldErrors: List<FieldError>,
        source: String,
        codeToError: Map<String, Int>
    ): Int? {
        val relevantErrors = fieldErrors.filter { it.source == source }
        // The winner follows the map's entry order, not the server's error order: a name with both
        // FIELD_LENGTH_TOO_LARGE and FIELD_CANNOT_BE_BLANK gives 13, because the blank entry comes
        // first.
        return codeToError.entries.firstOrNull { (key, _) ->
            relevantErrors.any { it.code == key }
        }?.value
    }
}
