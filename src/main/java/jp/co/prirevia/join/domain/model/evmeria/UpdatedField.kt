/*
 * Before and after values of one changed field, each left null when its key is missing from the
 * JSON.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedField(
  @field:SerializedName("previous") val previous: String? = null,
  @field:SerializedName("current") val current: String? = null
)
