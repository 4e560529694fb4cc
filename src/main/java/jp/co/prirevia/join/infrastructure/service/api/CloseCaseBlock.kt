/*
 * Wraps a close-case request in a suspend lambda that runs only when invoked on a JoinApi
 * receiver.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import retrofit2.Response

internal fun closeCaseBlock(caseId: String): suspend JoinRestApi.JoinApi.() -> Response<CaseResponse> = {
    closeCase(caseId)
}
