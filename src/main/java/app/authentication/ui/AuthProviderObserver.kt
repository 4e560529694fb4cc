/*
 * Reacts to an enterprise login bundle by storing its auth provider on the authentication activity
 * and, when that provider is non-null, opening its authorize endpoint in a custom tab. The request
 * asks for an authorization code, names the client, redirects to a fixed callback URI and carries
 * a fresh nonce.
 */
package app.authentication.ui

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import enterprise.login.EnterpriseLoginBundle
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import java.security.SecureRandom

class AuthProviderObserver(private val activity: AuthenticationActivity) : Observer<Any?> {

    override fun onChanged(bundle: Any?) {
        // The cast throws if the emitted value is null or is not an EnterpriseLoginBundle.
        val enterpriseLoginBundle = bundle as EnterpriseLoginBundle

        activity.apply {
            authProvider = enterpriseLoginBundle.authProvider

            authProvider?.let { provider ->
                val customTabsIntentBuilder = buildCustomTabsIntent()

                val authorizeUrl: Uri =
                    Uri.parse(provider.authorizeEndpoint).buildUpon()
                        .appendQueryParameter("response_type", "code")
                        .appendQueryParameter("client_id", provider.clientId)
                        .appendQueryParameter("redirect_uri", "joinallm://auth-callback")
                        .appendQueryParameter("nonce", newNonce())
                        .build()
                customTabsIntentBuilder.apply {
                    intent.data = authorizeUrl
                    ContextCompat.startActivity(activity, intent, startAnimationBundle)
                }
            }
        }
    }

    private fun newNonce(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        // 32 random bytes encode to 43 URL-safe characters, with no padding or line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
