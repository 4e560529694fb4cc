package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi

// Requests a single page of at most 100 directories without further arguments.
internal suspend fun JoinRestApi.JoinApi.fetchDirectories() = getDirectories(null, null, 100)
