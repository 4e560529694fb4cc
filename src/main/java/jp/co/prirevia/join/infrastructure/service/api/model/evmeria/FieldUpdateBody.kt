package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * One update can carry several values, or none, for fieldId.
 */
@Keep
data class FieldUpdateBody(
    @b_2("field_id") val fieldId: String,
    @b_2("values") val values: List<String>,
)
