package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Both values are non-null and, unlike update details, have no default.
 */
@Keep
data class CaseSharedEventDetails(
    @field:JsonField("owner") val owner: String,
    @field:JsonField("shared_to") val sharedTo: String
)
