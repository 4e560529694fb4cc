/*
 * Gson request body that sends the participant ids under the JSON key participants.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddParticipantBody(
    @SerializedName("participants")
    val participantIds: List<String>,
)
