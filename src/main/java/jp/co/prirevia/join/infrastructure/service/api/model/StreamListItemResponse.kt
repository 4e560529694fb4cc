/*
 * Holds one stream list item that Gson reads from JSON, mapping thumbnail_url to thumbnailUrl.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

/**
 * All three fields are var, so code holding an instance can reassign them.
 */
data class StreamListItemResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String,
)
