/*
 * Holds one case event parsed from JSON, with its type, author and occurrence time kept as raw
 * strings.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.annotations.SerializedName

/**
 * details stays an untyped Gson map, so readers must cast its keys and values.
 */
@Keep
data class EventResponse(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("occurred_at") val occurredAt: String,
    @SerializedName("author") val author: String,
    @SerializedName("details") val details: LinkedTreeMap<Any, Any>?
)
