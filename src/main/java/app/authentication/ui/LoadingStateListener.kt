/*
 * Copies the progress indicator's visibility onto the login, enterprise login and account creation
 * screens the activity returns, skipping any that are null. Shown sets their loading or busy flags
 * to true. Hidden sets them to false.
 */
package app.authentication.ui

import app.messages.SimpleProgressIndicator
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity

class LoadingStateListener(private val activity: AuthenticationActivity) :
    SimpleProgressIndicator.LoadingListener {

    override fun onLoadingShown() {
        activity.getLoginFragment()?.viewModel?.form?.isLoading?.set(true)
        activity.getEnterpriseLoginFragment()?.viewModel?.setBusy(true)
        activity.getAccountCreationFragment()?.viewModel?.form?.isLoading?.set(true)
    }

    override fun onLoadingHidden() {
        activity.getLoginFragment()?.viewModel?.form?.isLoading?.set(false)
        activity.getEnterpriseLoginFragment()?.viewModel?.setBusy(false)
        activity.getAccountCreationFragment()?.viewModel?.form?.isLoading?.set(false)
    }
}
