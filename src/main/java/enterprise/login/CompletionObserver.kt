/*
 * On each navigate event, ignores the Unit payload and asks the fragment's listener to show
 * loading.
 */
package enterprise.login

import androidx.lifecycle.Observer

class CompletionObserver(val fragment: EnterpriseLoginFragment) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        fragment.listener.showLoading()
    }
}
