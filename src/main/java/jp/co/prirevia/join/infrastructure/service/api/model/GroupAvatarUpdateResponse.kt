package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import json.JsonField

@Keep
data class GroupAvatarUpdateResponse(
    @JsonField("url")
    val url: String
)
