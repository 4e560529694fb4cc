package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import yw.v_2

/**
 * Unshares caseId from groupId; the result carries Unit rather than a model.
 */
internal fun deleteCaseShareBlock(
    caseId: String,
    groupId: String
): suspend JoinRestApi.JoinApi.() -> v_2<Unit> = {
    unshareCase(caseId, groupId)
}
