/*
 * Gson body describing a device as seven string fields, each under its own snake_case JSON key.
 * The secondary constructor fills every field from a DeviceInfo.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import app.device.DeviceInfo
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceRequest(
    @field:SerializedName("device_id") val deviceId: String,
    @field:SerializedName("platform") val platform: String,
    @field:SerializedName("token") val token: String,
    @field:SerializedName("os_type") val osType: String,
    @field:SerializedName("os_version") val osVersion: String,
    @field:SerializedName("client_version") val clientVersion: String,
    @field:SerializedName("device_model") val deviceModel: String
) {

    /**
     * The arguments must stay in the primary constructor's order, because all seven are Strings
     * and a swap would still compile.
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
