/*
 * Wraps one idToken string as a single immutable field value.
 */
package jp.co.prirevia.join.domain.model.enterprise

import androidx.annotation.Keep

@Keep
data class IdToken(
    val idToken: String
)
