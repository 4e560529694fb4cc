package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * The owner is an UpdatedField, not a plain String as in shared events.
 */
@Keep
data class CaseTransferredEventDetails(
    @field:JsonField("owner") val owner: UpdatedField
)
