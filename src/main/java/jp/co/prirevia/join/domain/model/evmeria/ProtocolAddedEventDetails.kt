/*
 * Holds the details of a protocol added event: the added protocol as a plain string, not an
 * UpdatedField.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProtocolAddedEventDetails(
    @field:SerializedName("protocol") val protocol: String
)
