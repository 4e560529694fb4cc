package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * The id, text and url fields are all declared non-null.
 */
internal data class SiteResponse(
    @field:JsonField("id")
    val id: String,
    @field:JsonField("text")
    val text: String,
    @field:JsonField("url")
    val url: String,
)
