package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Maps only the "url" key, declared non-null.
 */
@Keep
data class Media(
    @field:JsonField("url") val url: String,
)
