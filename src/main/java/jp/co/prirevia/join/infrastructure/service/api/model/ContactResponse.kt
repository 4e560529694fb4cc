package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * When labels is not passed, it defaults to an empty list.
 */
@Keep
data class ContactResponse(
    @field:b_2("id") val identifier: String,
    @field:b_2("user") val user: UserResponse,
    @field:b_2("labels") val labels: List<ContactLabelResponse> = emptyList()
)
