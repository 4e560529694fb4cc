/*
 * Gson request body for creating a call: a media type and participant ids, sent under the key
 * participants.
 */
package jp.co.prirevia.join.domain.model.call

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateCallBody(
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("participants") val participantIds: List<String>
)
