/*
 * Casts each emitted value to an enterprise login bundle and hands it to the activity's
 * openAuthProvider; a null or other type throws.
 */
package app.authentication.ui

import androidx.lifecycle.Observer
import enterprise.login.EnterpriseLoginBundle
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity

class AuthStateObserver(private val activity: AuthenticationActivity) : Observer<Any?> {

    override fun onChanged(bundle: Any?) {
        val enterpriseLoginBundle = bundle as EnterpriseLoginBundle

        activity.openAuthProvider(enterpriseLoginBundle)
    }
}
