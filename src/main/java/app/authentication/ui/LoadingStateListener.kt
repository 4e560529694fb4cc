package app.authentication.ui

import app.messages.SimpleProgressIndicator
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity

class LoadingStateListener(private val activity: AuthenticationActivity) :
    SimpleProgressIndicator.LoadingListener {

    /**
     * Sets busy on every login form that exists, so whichever is shown is blocked.
     */
    override fun onLoadingShown() {
        activity.loginFragment?.viewModel?.form.busy.set(true)
        activity.getEnterpriseLoginFragment()?.viewModel?.setBusy(true)
        activity.accountCreationFragment?.viewModel?.form.busy.set(true)
    }

    /**
     * Must clear the same three forms that onLoadingShown set.
     */
    override fun onLoadingHidden() {
        activity.loginFragment?.viewModel?.form.busy.set(false)
        activity.getEnterpriseLoginFragment()?.viewModel?.setBusy(false)
        activity.accountCreationFragment?.viewModel?.form.busy.set(false)
    }
}
