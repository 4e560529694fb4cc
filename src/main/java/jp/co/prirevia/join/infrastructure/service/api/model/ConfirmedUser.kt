package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * The only field is the id, held as a String.
 */
@Keep
data class ConfirmedUser(
    @field:b_2("id") val id: String
)
