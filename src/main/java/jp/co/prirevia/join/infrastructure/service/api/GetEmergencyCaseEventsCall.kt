/*
 * Holds an emergency case identifier and a start cursor, and when invoked with a JoinApi2 fetches
 * one page of that case's events as an ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.EmergencyCaseEvent
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal class GetEmergencyCaseEventsCall(
        private val identifier: Int,
        private val startCursor: String
) : suspend (JoinRestApi.JoinApi2) -> ApiResult<List<EmergencyCaseEvent>> {
    /**
     * The cursor is fixed at construction, so a later page needs a new instance with a later
     * startCursor.
     */
    override suspend fun invoke(api: JoinRestApi.JoinApi2): ApiResult<List<EmergencyCaseEvent>> {
        // Fixed page size of 100 events per request
        return api.getEmergencyCaseEvents(identifier, startCursor, 100).toApiResult()
    }
}
