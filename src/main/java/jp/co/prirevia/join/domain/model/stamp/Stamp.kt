/*
 * Immutable stamp record linked to its bundle through bundleId; thumbnail may be null.
 */
package jp.co.prirevia.join.domain.model.stamp

import androidx.annotation.Keep

@Keep
data class Stamp(
    val stampId: String,
    val bundleId: String,
    val icon: String,
    val thumbnail: String?,
    val contentId: String
)
