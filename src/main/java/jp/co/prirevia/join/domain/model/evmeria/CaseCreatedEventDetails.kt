package jp.co.prirevia.join.domain.model.evmeria

import androidx.annotation.Keep
import serialization.JsonField

@Keep
data class CaseCreatedEventDetails(
    @JsonField("protocol")
    val protocol: String? = null,
    @JsonField("information")
    val information: CaseCreationInformation? = null
)
