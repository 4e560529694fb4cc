/*
 * Gson model for version data; versionCode reads the "build" key, and all fields are nullable,
 * with expiration defaulting to 0.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

@Keep
data class Version(
    @com.google.gson.annotations.SerializedName("expiration")
    val expiration: Long? = 0,
    @com.google.gson.annotations.SerializedName("message")
    val message: String? = null,
    @com.google.gson.annotations.SerializedName("version")
    val version: String? = null,
    @com.google.gson.annotations.SerializedName("build")
    val versionCode: String? = null
)
