package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Carries access and secret keys, and the generated data class toString prints every field.
 * Filename and duration may be null.
 */
@Keep
data class MediaUpload(
    @field:JsonField("id") val id: String,
    @field:JsonField("content_type") val contentType: String,
    @field:JsonField("media_type") val mediaType: String,
    @field:JsonField("type") val type: String,
    @field:JsonField("access_key") val accessKey: String,
    @field:JsonField("secret_key") val secretKey: String,
    @field:JsonField("filename") val filename: String?,
    @field:JsonField("size") val size: Int,
    @field:JsonField("duration") val duration: Int?,
    @field:JsonField("created_at") val createdAt: String,
    @field:JsonField("updated_at") val updatedAt: String
)
