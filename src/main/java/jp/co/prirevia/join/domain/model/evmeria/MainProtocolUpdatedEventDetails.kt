/*
 * Holds the details of a main protocol update event: the protocol change as one UpdatedField.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MainProtocolUpdatedEventDetails(
    @field:SerializedName("protocol") val protocol: UpdatedField
)
