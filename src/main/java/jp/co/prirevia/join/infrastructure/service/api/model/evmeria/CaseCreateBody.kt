/*
 * Request body for creating a case, nesting the case information under the information key.
 */
package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * protocolId may be null, but caseInformation may not.
 */
@Keep
data class CaseCreateBody(
    @SerializedName("information")
    val caseInformation: CaseInformationCreateBody,
    @SerializedName("protocol_id")
    val protocolId: String?,
)
