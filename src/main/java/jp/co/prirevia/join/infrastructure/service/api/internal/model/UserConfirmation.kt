package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import tg.b_2

/**
 * As a data class, confirmations are equal when code and email match.
 */
@Keep
internal data class UserConfirmation(
    @b_2("code") val code: String,
    @b_2("email") val email: String
)
