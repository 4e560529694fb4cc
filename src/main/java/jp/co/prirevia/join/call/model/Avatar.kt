/*
 * Holder for one avatar url, marked @Keep so shrinking leaves it intact.
 */
package jp.co.prirevia.join.call.model

import androidx.annotation.Keep
import z.e.d.w.b

@Keep
data class Avatar(
    @b("url") val url: String
)
