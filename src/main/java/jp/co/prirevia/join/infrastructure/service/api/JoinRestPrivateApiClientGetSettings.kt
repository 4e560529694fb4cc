/*
 * Loads the Settings model through JoinApi and returns it wrapped in ApiResult.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.Settings
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

/**
 * The call takes no arguments, and the return type fixes the payload as Settings.
 */
internal suspend fun JoinRestApi.JoinApi.getSettings(): ApiResult<Settings> {
    return getSettings().toApiResult()
}
