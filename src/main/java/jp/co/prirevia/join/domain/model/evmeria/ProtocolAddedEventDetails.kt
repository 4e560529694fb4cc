package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * The added protocol is a plain String, not an UpdatedField.
 */
@Keep
data class ProtocolAddedEventDetails(
    @field:JsonField("protocol") val protocol: String
)
