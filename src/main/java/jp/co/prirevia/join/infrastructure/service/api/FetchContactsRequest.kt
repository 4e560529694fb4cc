package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ContactResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

// Fetches one page of contacts starting at the given paging cursor.
internal suspend fun fetchContactsRequest(
    api: JoinRestApi.PrivateApi,
    cursor: String?,
    limit: Int,
    filter: String,
): ApiResult<List<ContactResponse>> = api.getContacts(cursor, limit, filter).toApiResult()
