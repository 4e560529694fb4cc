package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import app.device.DeviceInfo
import tg.b_2

@Keep
data class DeviceRequest(
    @field:b_2("device_id") val deviceId: String,
    @field:b_2("platform") val platform: String,
    @field:b_2("token") val token: String,
    @field:b_2("os_type") val osType: String,
    @field:b_2("os_version") val osVersion: String,
    @field:b_2("client_version") val clientVersion: String,
    @field:b_2("device_model") val deviceModel: String
) {

    /**
     * All arguments are positional Strings, so this order must match the primary constructor or
     * values silently land in the wrong fields.
     */
    constructor(device: DeviceInfo) : this(
        device.deviceId,
        device.platform,
        device.token,
        device.osType,
        device.osVersion,
        device.clientVersion,
        device.deviceModel
    )
}
