package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Both code and email are required; neither has a default.
 */
@Keep
data class ConfirmChangeEmail(
    @field:b_2("code") val code: String,
    @field:b_2("email") val email: String
)
