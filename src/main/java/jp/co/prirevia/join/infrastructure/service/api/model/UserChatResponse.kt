/*
 * Chat reference holding its jid; chatId stays null when the JSON has no "id" key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserChatResponse(
        @SerializedName("jid")
        val chatJid: String,

        @SerializedName("id")
        val chatId: String? = null
)
