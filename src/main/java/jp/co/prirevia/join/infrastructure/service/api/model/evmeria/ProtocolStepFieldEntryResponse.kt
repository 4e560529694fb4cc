package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; values, author and updatedAt are nullable, and updatedAt stays an unparsed
 * string.
 */
@Keep
data class ProtocolStepFieldEntryResponse(
    @JsonField("field_id")
    val fieldId: String,
    @JsonField("name")
    val name: String,
    @JsonField("values")
    val values: List<String>?,
    @JsonField("author")
    val author: String?,
    @JsonField("updated_at")
    val updatedAt: String?,
    @JsonField("type")
    val type: String,
)
