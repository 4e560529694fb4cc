/*
 * Fetches the sites attached to one chat and returns them as a SiteResponse list inside ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.SiteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The function is named getSites but calls getChatSites, and it forwards chatId unchanged.
 */
internal suspend fun JoinRestApi.JoinApi.getSites(chatId: String): ApiResult<List<SiteResponse>> {
    return getChatSites(chatId).toApiResult()
}
