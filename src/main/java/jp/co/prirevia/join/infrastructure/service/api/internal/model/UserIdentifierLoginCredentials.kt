package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Only userIdentifier carries a b_2 name; description defaults to null.
 */
@Keep
internal class UserIdentifierLoginCredentials(
    @b_2("user_id") val userIdentifier: String,
    val password: String,
    val description: String? = null
)
