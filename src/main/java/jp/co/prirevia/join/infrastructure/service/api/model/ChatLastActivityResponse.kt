package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * JSON shape of a chat's last activity; only userId is required.
 */
internal data class ChatLastActivityResponse(
    @JsonField("template")
    val template: String?,
    @JsonField("type")
    val type: String?,
    @JsonField("text")
    val text: String?,
    @JsonField("user_id")
    val userId: String
)
