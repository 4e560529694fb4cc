/*
 * Defers creating a case within a group until the returned lambda runs on a JoinApi.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import retrofit2.Response

/**
 * Both arguments are captured now and passed to createCase only when the lambda is invoked.
 */
internal fun createCaseBlock(
    groupId: String,
    caseCreateBody: CaseCreateBody
): suspend JoinRestApi.JoinApi.() -> Response<CaseResponse> = {
    createCase(groupId, caseCreateBody)
}
