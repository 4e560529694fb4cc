package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * Response body carrying a single non-null jid string.
 */
internal data class GroupJidResponse(
    @field:JsonField("jid")
    val jid: String,
)
