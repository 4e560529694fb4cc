package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.domain.model.user.AccountDetails
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

// Resolves to the member function of the API interface.
internal suspend fun JoinRestApi.JoinApi2.getProfile(): ApiResult<AccountDetails> =
    getProfile().toApiResult()
