/*
 * Keys a URI by its string form; android.resource URIs also get the current night-mode bits
 * appended, so light and dark variants of one resource get separate keys.
 */
package cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.ContactSearchCallable

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun generateKey(t: Uri, callable: ContactSearchCallable): String {
        return if (t.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = callable.context.resources.configuration
            t.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            t.toString()
        }
    }
}
