package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Holds the token under "id_token" and never allows null.
 */
@Keep
data class IdTokenBody(
    @field:JsonField("id_token") val idToken: String
)
