/*
 * Gson payload that pairs a protocol string with case creation information, and each field stays
 * null when its JSON key is absent.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaseCreatedEventDetails(
    @SerializedName("protocol")
    val protocol: String? = null,
    @SerializedName("information")
    val information: CaseCreationInformation? = null
)
