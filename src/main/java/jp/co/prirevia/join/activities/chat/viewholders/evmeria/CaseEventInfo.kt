package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the common case event info to show in
 * all cases that come in the message bubble. This class help us identify
 * the type of clinical case event.
 */
@Keep
data class CaseEventInfo(
    @SerializedName("type") val type: String = "",
    @SerializedName("case_id") val caseId: String = "",
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("case_sequential_id") val caseSequentialId: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("user_avatar") val userAvatar: String = ""
) {
    companion object {
        /**
         * Created on first use and shared by every parse call.
         */
        private val gson by lazy { Gson() }

        /**
         * Parse JSON string to CaseEventInfo
         */
        fun parseJson(jsonString: String): CaseEventInfo? {
            // Any exception thrown while parsing, such as on malformed JSON, becomes a null
            // result, so callers must handle null.
            return try {
                gson.fromJson(jsonString, CaseEventInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
