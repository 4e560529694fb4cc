package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Only name is required; description defaults to an empty string.
 */
@Keep
data class CreateGroupBody(
    @field:b_2("name") val name: String,
    @field:b_2("description") val description: String = ""
)
