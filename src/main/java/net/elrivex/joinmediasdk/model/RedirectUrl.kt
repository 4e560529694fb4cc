/*
 * Holds a single nullable redirect URL string, null until it is assigned.
 */
package net.elrivex.joinmediasdk.model

import androidx.annotation.Keep
import z.e.d.w.b

@Keep
internal class RedirectUrl {
    @b("redirect_url")
    var redirectUrl: String? = null
}
