package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * The JSON key id is exposed here as identifier.
 */
internal data class LabelResponse(
    @field:JsonField("id")
    val identifier: String,
    @field:JsonField("name")
    val name: String,
)
