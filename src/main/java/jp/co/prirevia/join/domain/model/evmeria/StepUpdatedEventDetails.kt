package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import json.JsonField

/**
 * Each entry in `fields` holds that field's value before and after the update.
 */
@Keep
data class StepUpdatedEventDetails(
  @field:JsonField("protocol") val protocol: String,
  @field:JsonField("step") val step: String,
  @field:JsonField("fields") val fields: Map<String, UpdatedField>
)
