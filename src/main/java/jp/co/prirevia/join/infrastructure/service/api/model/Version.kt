package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

/**
 * Every field has a default, so Version() is valid. expiration defaults to 0, not null.
 */
@Keep
data class Version(
    @tg.b_2("expiration")
    val expiration: Long? = 0,
    @tg.b_2("message")
    val message: String? = null,
    @tg.b_2("version")
    val version: String? = null,
    @tg.b_2("build")
    val versionCode: String? = null
)
