/*
 * Request body that Gson serializes to update a group's case settings.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupCaseSettingsUpdateBody(
    @SerializedName("close_after")
    val closeAfter: Int?,
    @SerializedName("allow_reopen")
    val allowReopen: Boolean,
    @SerializedName("default_protocol_id")
    val defaultProtocolId: String?
)
