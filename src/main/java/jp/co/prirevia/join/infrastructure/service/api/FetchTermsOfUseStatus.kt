/*
 * Fetches the terms-of-use status for the given language string through getTerms and converts the
 * outcome into an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi.JoinApi2
import jp.co.prirevia.join.infrastructure.service.api.model.TermsOfUseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinApi2.fetchTermsOfUseStatus(language: String): ApiResult<TermsOfUseResponse> {
    return getTerms(language).toApiResult()
}
