/*
 * Routes navigation requests in the authentication flow to a bound NavigationObserver, using one
 * PairLiveData per destination, each tagged with its Screen. onBind subscribes the listener to all
 * ten streams. The two plain request streams go through EventDeduplicatingListener, and the other
 * eight go through observeNavigation, which wraps the callback in a ConditionalEventListener with
 * a per-destination transition flag. A producer posts to a field, and the bound listener receives
 * the payload in the matching callback.
 */
package jp.co.prirevia.join.presentation.authentication

import androidx.lifecycle.LifecycleOwner

import app.authentication.ui.ConditionalEventListener
import app.authentication.ui.EventDeduplicatingListener
import app.livedata.ObservableViewModel
import app.livedata.PairLiveData
import app.livedata.QueueViewModel
import app.messages.ActionFactory

import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.common.RegionContext

import javax.inject.Inject

class AuthenticationNavigationController @Inject constructor(actionFactory: ActionFactory) :
        QueueViewModel<Screen, Any?, AuthenticationNavigationController.NavigationObserver>(actionFactory) {

    /**
     * Each stream is built with the Screen it leads to. Account creation and login each have two
     * streams sharing one Screen tag: a Unit request here and a RegionContext selection below.
     */
    val accountCreationEvents = PairLiveData<Screen, Unit>(Screen.ACCOUNT_CREATION)
    val loginEvents = PairLiveData<Screen, Unit>(Screen.LOGIN)
    val accountCreationRegions = PairLiveData<Screen, RegionContext>(Screen.ACCOUNT_CREATION)
    val emailVerificationAccounts = PairLiveData<Screen, PendingAccount>(Screen.EMAIL_VERIFICATION)
    val loginRegions = PairLiveData<Screen, RegionContext>(Screen.LOGIN)
    val mainEvents = PairLiveData<Screen, Unit>(Screen.MAIN)
    val passcodeSettingAccounts = PairLiveData<Screen, AuthenticatedAccount>(Screen.PASSCODE_SETTING)
    val enterpriseLoginRegions = PairLiveData<Screen, RegionContext>(Screen.ENTERPRISE_LOGIN)
    val passwordResetRegions = PairLiveData<Screen, RegionContext>(Screen.PASSWORD_RESET)
    /**
     * Terms of service carries a bare Region, unlike the other region streams, which carry
     * RegionContext.
     */
    val termsOfServiceRegions = PairLiveData<Screen, Region>(Screen.TERMS_OF_SERVICE)

    override fun onBind(owner: LifecycleOwner, listener: NavigationObserver) {
        val realListener = listener as NavigationObserver
        // Plain requests take EventDeduplicatingListener with this controller, not the
        // transition-flagged path used by the other streams.
        accountCreationEvents.observe(owner, EventDeduplicatingListener(this, {
            realListener.onAccountCreationRequested()
        }))
        loginEvents.observe(owner, EventDeduplicatingListener(this, {
            realListener.onLoginRequested()
        }))
        // The boolean becomes ConditionalEventListener's withTransition. It is true for every
        // destination except main and terms of service.
        observeNavigation(accountCreationRegions, owner, true, {
            it?.let { realListener.onAccountCreationRegionSelected(it) }
        })
        observeNavigation(emailVerificationAccounts, owner, true, {
            it?.let { realListener.onEmailVerificationRequired(it) }
        })
        observeNavigation(loginRegions, owner, true, {
            it?.let { realListener.onLoginRegionSelected(it) }
        })
        // Main carries Unit, so the value is ignored and the callback runs for whatever is posted,
        // null included.
        observeNavigation(mainEvents, owner, false, {
            realListener.onMainRequested()
        })
        observeNavigation(passcodeSettingAccounts, owner, true, {
            it?.let { realListener.onPasscodeSettingRequired(it) }
        })
        observeNavigation(enterpriseLoginRegions, owner, true, {
            it?.let { realListener.onEnterpriseLoginRegionSelected(it) }
        })
        observeNavigation(passwordResetRegions, owner, true, {
            it?.let { realListener.onPasswordResetRegionSelected(it) }
        })
        observeNavigation(termsOfServiceRegions, owner, false, {
            it?.let { realListener.onTermsOfServiceRegionSelected(it) }
        })
    }

    /**
     * Values reaching the callback are cast to T? without a check, relying on event's type
     * argument matching action's.
     */
    fun <T> observeNavigation(
            event: PairLiveData<Screen, T>,
            owner: LifecycleOwner,
            withTransition: Boolean,
            action: (T?) -> Unit
    ) = event.observe(owner, ConditionalEventListener(withTransition, this) { action(it as T?) })

    /**
     * The listener type argument Any? matches the controller's second QueueViewModel type
     * argument. Implementers provide one callback per destination stream.
     */
    interface NavigationObserver : ObservableViewModel.Listener<Any?> {

        fun onPasscodeSettingRequired(account: AuthenticatedAccount)
        fun onAccountCreationRequested()
        fun onAccountCreationRegionSelected(context: RegionContext)
        fun onEmailVerificationRequired(account: PendingAccount)
        fun onLoginRequested()
        fun onLoginRegionSelected(context: RegionContext)
        fun onMainRequested()
        fun onEnterpriseLoginRegionSelected(context: RegionContext)
        fun onTermsOfServiceRegionSelected(region: Region)
        fun onPasswordResetRegionSelected(context: RegionContext)

    }

}
