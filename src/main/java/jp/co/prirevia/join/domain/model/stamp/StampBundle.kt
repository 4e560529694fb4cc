/*
 * Immutable stamp bundle record; Stamp entries refer to it through the same bundleId.
 */
package jp.co.prirevia.join.domain.model.stamp

import androidx.annotation.Keep

@Keep
data class StampBundle(
    val bundleId: String,
    val bundleName: String,
    val icon: String,
    val isAvailable: Boolean
)
