package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import json.JsonField

/**
 * Request body sent as JSON with a single "status" key.
 */
@Keep
data class StopRecordCallBody(
        @JsonField("status")
        val status: String
)
