/*
 * Sends a ModifiableSettings to updateSettings on JoinRestApi.Service and converts what comes back
 * into an ApiResult that carries the saved Settings.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ModifiableSettings
import jp.co.prirevia.join.infrastructure.service.api.model.Settings
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.modifySettings(
    settings: ModifiableSettings
): ApiResult<Settings> = updateSettings(settings).toApiResult()
