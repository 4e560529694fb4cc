/*
 * Suspending extension that returns whatever getChats yields, unchanged.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

internal suspend fun JoinRestApi.JoinApi.fetchChats() = getChats()
