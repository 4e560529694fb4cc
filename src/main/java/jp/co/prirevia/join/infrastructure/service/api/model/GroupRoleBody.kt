package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Maps a single required "role" key, held as a plain string.
 */
@Keep
data class GroupRoleBody(
    @field:JsonField("role") val role: String
)
