package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.PublicGroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

// Resolves to the member function of the API interface.
internal suspend fun JoinRestApi.JoinApi2.getPublicGroup(groupId: String): ApiResult<PublicGroupResponse> =
    getPublicGroup(groupId).toApiResult()
