/*
 * Gson-mapped payload of a step-added event: the protocol, the step, and each field's single value
 * keyed by field.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StepAddedEventDetails(
  @field:SerializedName("protocol") val protocol: String,
  @field:SerializedName("step") val step: String,
  @field:SerializedName("fields") val fields: Map<String, String>
)
