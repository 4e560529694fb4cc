/*
 * Holds the JSON record of one media upload as Gson reads it, mapping each snake_case key to a
 * camelCase property.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only filename and duration are nullable, size and duration are Int, and created_at and
 * updated_at stay unparsed strings.
 */
@Keep
data class MediaUpload(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("content_type") val contentType: String,
    @field:SerializedName("media_type") val mediaType: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("access_key") val accessKey: String,
    @field:SerializedName("secret_key") val secretKey: String,
    @field:SerializedName("filename") val filename: String?,
    @field:SerializedName("size") val size: Int,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("created_at") val createdAt: String,
    @field:SerializedName("updated_at") val updatedAt: String
)
