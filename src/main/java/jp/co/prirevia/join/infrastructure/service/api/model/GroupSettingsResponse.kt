package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Maps only the "role" key, declared non-null here.
 */
@Keep
data class GroupSettingsResponse(
    @field:JsonField("role") val role: String,
)
