package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Request body whose status is sent as a plain string.
 */
internal data class RespondTermsOfUseBody(
    @field:JsonField("status") val status: String,
)
