package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import tg.b_2

/**
 * Defaults on both fields make a no-argument constructor available.
 */
@Keep
class FieldError(
    @field:b_2("code") val code: String = "",
    @field:b_2("source") val source: String = ""
)
