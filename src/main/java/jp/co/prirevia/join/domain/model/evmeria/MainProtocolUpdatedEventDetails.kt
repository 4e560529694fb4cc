package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * The protocol is required, non-null and has no default.
 */
@Keep
data class MainProtocolUpdatedEventDetails(
    @field:JsonField("protocol") val protocol: UpdatedField
)
