/*
 * Holds the details of a case transfer event: the owner change as one UpdatedField.
 */
package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CaseTransferredEventDetails(
    @field:SerializedName("owner") val owner: UpdatedField
)
