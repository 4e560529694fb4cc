package jp.co.prirevia.join.infrastructure.service.api.internal.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Every field defaults to an empty string, so no argument is required.
 */
@Keep
internal data class SessionResponse(
    @b_2("id") val identifier: String = "",
    @b_2("token") val token: String = "",
    @b_2("user_id") val apiUserId: String = "",
    @b_2("jid_node") val userIdentifier: String = "",
)
