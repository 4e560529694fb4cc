/*
 * Gson model that holds the URL read from the liveview_url key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

internal data class LiveViewResponse(
    @field:SerializedName("liveview_url")
    val liveViewUrl: String,
)
