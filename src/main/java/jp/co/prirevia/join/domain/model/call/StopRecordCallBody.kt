/*
 * Gson request body holding a single status string under the JSON key status.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StopRecordCallBody(
        @SerializedName("status")
        val status: String
)
