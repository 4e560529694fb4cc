package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * A single required email field with no default.
 */
@Keep
data class EmailChangeConfirmation(@field:b_2("email") val email: String)
