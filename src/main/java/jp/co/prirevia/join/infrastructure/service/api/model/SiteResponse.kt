package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a site entry that holds id, text and url, each a non-null string.
 */
internal data class SiteResponse(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("url")
    val url: String,
)
