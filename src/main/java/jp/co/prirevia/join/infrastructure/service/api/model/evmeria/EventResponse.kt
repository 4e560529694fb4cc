package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap
import tg.b_2

/**
 * Values in details need casts, because Gson reads untyped JSON numbers as Double.
 */
@Keep
data class EventResponse(
    @b_2("id") val id: String,
    @b_2("type") val type: String,
    @b_2("occurred_at") val occurredAt: String,
    @b_2("author") val author: String,
    @b_2("details") val details: LinkedTreeMap<Any, Any>?
)
