package jp.co.prirevia.join.infrastructure.service.api.model

import json.JsonField

/**
 * The JSON key is liveview_url, with no underscore inside liveview.
 */
internal data class LiveViewResponse(
    @field:JsonField("liveview_url")
    val liveViewUrl: String,
)
