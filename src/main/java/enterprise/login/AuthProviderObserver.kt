/*
 * Forwards each auth-provider event bundle to the fragment's listener so the host opens that
 * provider.
 */
package enterprise.login

import androidx.lifecycle.Observer

class AuthProviderObserver(val fragment: EnterpriseLoginFragment) : Observer<EnterpriseLoginBundle> {
    override fun onChanged(bundle: EnterpriseLoginBundle) {
        fragment.listener.openAuthProvider(bundle)
    }
}
