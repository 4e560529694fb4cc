/*
 * Gson-mapped payload of a step-updated event, where each field key maps to that field's previous
 * and current values.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StepUpdatedEventDetails(
  @field:SerializedName("protocol") val protocol: String,
  @field:SerializedName("step") val step: String,
  @field:SerializedName("fields") val fields: Map<String, UpdatedField>
)
