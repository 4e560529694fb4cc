package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Response body carrying a single required token string.
 */
internal data class DicomShareTokenResponse(
    @JsonField("token")
    val token: String,
)
