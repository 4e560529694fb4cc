package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Unlike IdTokenBody, id_token may be null, so callers must check it.
 */
@Keep
data class IdTokenResponse(
    @field:JsonField("id_token") val idToken: String?
)
