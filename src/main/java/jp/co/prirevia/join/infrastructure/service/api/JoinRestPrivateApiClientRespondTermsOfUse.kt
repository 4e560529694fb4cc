package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.RespondTermsOfUseBody
import yw.v_2

/**
 * Delegates to acceptTerms, passing termsId and the caller-built body through unchanged.
 */
internal suspend fun JoinRestApi.JoinApi.respondTermsOfUseRequest(
    termsId: String,
    respondTermsOfUseBody: RespondTermsOfUseBody,
): v_2<Unit> = acceptTerms(
    termsId,
    respondTermsOfUseBody,
)
