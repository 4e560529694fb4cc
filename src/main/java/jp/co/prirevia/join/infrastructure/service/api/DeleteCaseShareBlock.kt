/*
 * Defers unsharing a case from a group until the lambda runs on a JoinApi receiver.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import retrofit2.Response

internal fun deleteCaseShareBlock(
    caseId: String,
    groupId: String
): suspend JoinRestApi.JoinApi.() -> Response<Unit> = {
    unshareCase(caseId, groupId)
}
