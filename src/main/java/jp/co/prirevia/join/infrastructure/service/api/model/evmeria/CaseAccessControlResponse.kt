/*
 * Holds one group's access to one case, read from JSON by Gson, with separate owner, read and
 * write flags.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming these members.
 */
@Keep
data class CaseAccessControlResponse(
    @SerializedName("case_id")
    val caseId: String,
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("owner")
    val owner: Boolean,
    @SerializedName("read")
    val read: Boolean,
    @SerializedName("write")
    val write: Boolean,
)
