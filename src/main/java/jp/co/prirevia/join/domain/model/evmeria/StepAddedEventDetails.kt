package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import json.JsonField

@Keep
data class StepAddedEventDetails(
  @field:JsonField("protocol") val protocol: String,
  @field:JsonField("step") val step: String,
  @field:JsonField("fields") val fields: Map<String, String>
)
