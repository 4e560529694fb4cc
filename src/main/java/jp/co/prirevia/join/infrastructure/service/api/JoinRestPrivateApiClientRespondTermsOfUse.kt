/*
 * Passes a terms id and a caller-built RespondTermsOfUseBody unchanged to acceptTerms, so the
 * caller is responsible for building the body.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.RespondTermsOfUseBody
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.respondTermsOfUseRequest(
    termsId: String,
    respondTermsOfUseBody: RespondTermsOfUseBody,
): Response<Unit> = acceptTerms(
    termsId,
    respondTermsOfUseBody,
)
