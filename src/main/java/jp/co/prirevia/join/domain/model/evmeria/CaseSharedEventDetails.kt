/*
 * Carries the owner and shared_to values of a case sharing event, both read from JSON as plain
 * strings.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaseSharedEventDetails(
    @field:SerializedName("owner") val owner: String,
    @field:SerializedName("shared_to") val sharedTo: String
)
