package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Device as serialized in JSON:
 *
 * {
 * "device_id": "<string>",
 * "platform": "<string>",
 * "token": "<string>",
 * "os_type": "<string>",
 * "os_version": "<string>",
 * "client_version": "<string>",
 * }
 */
@Keep
data class Device(
        @field:SerializedName("device_id")
        val deviceId: String,

        @field:SerializedName("platform")
        val platform: String,

        @field:SerializedName("token")
        val token: String,

        @field:SerializedName("os_type")
        val osType: String,

        @field:SerializedName("os_version")
        val osVersion: String,

        @field:SerializedName("client_version")
        val clientVersion: String
)
