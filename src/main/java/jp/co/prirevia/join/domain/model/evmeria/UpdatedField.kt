package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import json.JsonField

/**
 * Both values default to null, so either may be absent from the event.
 */
@Keep
data class UpdatedField(
  @field:JsonField("previous") val previous: String? = null,
  @field:JsonField("current") val current: String? = null
)
