/*
 * Gson model for a response that carries only a group's chat jid.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import com.google.gson.annotations.SerializedName

data class GroupJidResponse(
    @field:SerializedName("jid")
    val jid: String,
)
