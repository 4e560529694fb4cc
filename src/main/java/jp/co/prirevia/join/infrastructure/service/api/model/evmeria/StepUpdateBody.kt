package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; fields is non-null but may be an empty list.
 */
@Keep
data class StepUpdateBody(
    @JsonField("fields")
    val fields: List<FieldUpdateBody>
)
