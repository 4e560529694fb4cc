/*
 * On each unit event, asks the fragment's listener to show the registration prompt.
 */
package enterprise.login

import androidx.lifecycle.Observer

class HomeNavigationObserver(val fragment: EnterpriseLoginFragment) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        fragment.listener.showRegistrationPrompt()
    }
}
