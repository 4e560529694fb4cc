/*
 * Registers a device by sending a DeviceRequest through JoinRestApi.Service. The ApiResult is
 * typed Any, so callers get no typed payload.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.DeviceRequest
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult

internal suspend fun JoinRestApi.Service.registerDevice(device: DeviceRequest): ApiResult<Any> =
    registerDevice(device).toApiResult()
