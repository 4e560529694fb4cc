/*
 * Gson request body listing invitee identifiers, serialized under the invitee_ids key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupInviteBody(
    @SerializedName("invitee_ids")
    val invitees: List<String>
)
