/*
 * Immutable value bundling a session's identifiers and token; @Keep stops shrinkers from removing
 * it.
 */
package jp.co.prirevia.join.domain.model.enterprise

import androidx.annotation.Keep

@Keep
data class Session(
    val identifier: String,
    val apiUserId: String,
    val userIdentifier: String,
    val token: String
)
