/*
 * Hosts the sign-in screens and moves between them. Fragment callbacks and region choices are
 * posted to the view model's navigation controller. Screens are pushed, popped or added through
 * the injected FragmentStackController under string tags, and the same tags key the title map set
 * in onCreate. Country detection goes through a location permission request and Play services
 * resolutions, all guarded by the resolvingLocationError flag, which is kept across recreation in
 * the saved state. Enterprise login opens the provider's logout page in a Custom Tab and continues
 * when the browser returns a joinallm callback URI to onNewIntent. When the main screen is
 * requested, the activity asks for notification permission where needed and hands over to
 * HomeActivity.
 */
package jp.co.prirevia.join.presentation.authentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes

import java.util.Date

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.enterprise.AuthProvider
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount
import jp.co.prirevia.join.presentation.authentication.common.RegionContext
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.legal.TermsOfUseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.notification_permission.NotificationPermissionActivity

import app.bootstrap.DisplayInfoProvider
import app.bootstrap.FragmentStackController
import app.messages.AlertDialogConfig
import app.messages.ChatSelectionListener
import common.ErrorDialogFragment
import app.messages.SimpleProgressIndicator
import app.messages.showErrorCode
import enterprise.login.EnterpriseLoginBundle
import enterprise.login.EnterpriseLoginFragment
import app.inject.session.PasscodePromptFragment
import app.servicebinding.ServiceConnectionState
import app.authentication.ui.AuthProviderObserver
import app.authentication.ui.AuthStateObserver
import app.authentication.ui.LoadingStateListener
import app.authentication.ui.AuthenticationViewModelFactory

/**
 * Manages the authentication flow of the application.
 */
class AuthenticationActivity : BaseActivity(),
    AuthenticationNavigationController.NavigationObserver,
    AuthenticationEvents.EventObserver,
    ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener,
    LoginFragment.Listener,
    AccountCreationFragment.Listener,
    EmailVerificationFragment.Listener,
    PasscodePromptFragment.PasscodeListener,
    PasswordResetFragment.Listener,
    ErrorDialogFragment.Listener,
    EnterpriseLoginFragment.EnterpriseLoginListener {

    /**
     * The map's values are the only request ids that onAlertButtonClicked and onAlertCallback act
     * on.
     */
    companion object {
        // Maps the identifier of a UI message to the identifier of the alert showing it.
        val resultCodeById = mapOf(
            10 to 3062,
            7 to 2650,
            8 to 2965,
            3 to 1351,
            9 to 1753
        )

        /**
         * Opens the authentication screen from another activity. A non-null errorCode goes in the
         * error extra, which onCreate copies to pendingErrorCode and onResume shows once as an
         * alert.
         */
        fun start(activity: Activity, errorCode: String?) {
            val intent = Intent(activity, AuthenticationActivity::class.java)
            errorCode?.let {
                intent.putExtra("error", it)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Custom Tabs service link: it is connected in onStart, its session feeds
     * buildCustomTabsIntent, and it is cleaned up on each new intent.
     */
    var customTabsConnection = ServiceConnectionState()

    /**
     * Provider of the enterprise login in progress, set by openAuthProvider and read when the
     * browser calls back in onNewIntent. It is held only in memory and not written in
     * onSaveInstanceState, so after recreation it is null and the callbacks take the
     * onAuthenticationError path.
     */
    var authProvider: AuthProvider? = null

    @Inject
    lateinit var playServicesClient: DisplayInfoProvider

    @Inject
    lateinit var singleFragmentManager: FragmentStackController

    @Inject
    lateinit var viewModelFactory: AuthenticationViewModelFactory

    lateinit var viewModel: AuthenticationViewModel

    /**
     * True while a location permission request, a Play services resolution or its error dialog is
     * outstanding. onSecondaryAction, onLocationSettingsResolved and onConnectionFailed each
     * return early while it is set. It is saved and restored across recreation.
     */
    var resolvingLocationError = false
    /**
     * Empty means nothing to show; otherwise onResume maps it to a message and then clears it.
     */
    var pendingErrorCode = ""

    /**
     * The activity's own back navigation happens only here, because onBackPressed below does not
     * call super.
     */
    override fun onStatus(handled: Boolean) {
        super.onBackPressed()
    }

    override fun openNextStep() {
        showProgressDialog()
    }

    override fun onLoadingShown() {
        showProgressDialog()
    }

    /**
     * Looks up the message title id in resultCodeById. A title id of 10 gives 3062, while an
     * unknown id gives -1, which no alert handler in this class reacts to.
     */
    override fun getAlertIdentifier(message: UiMessage): Int {
        return resultCodeById[message.titleResId] ?: -1
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    /**
     * finish() removes the authentication screen, so Back from home does not return to it.
     */
    fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Acts only on the password reset screen, where it posts a login event and shows the
     * email-sent message; on any other screen it does nothing.
     */
    override fun onRetry() {
        viewModel.run {
            if (navigationController.current == Screen.PASSWORD_RESET) {
                navigationController.loginEvents.post(false, null)
                showMessage(6, R.string.join_reset_password_email_sent_android)
            }
        }
    }

    override fun onMessage(message: UiMessage) = showMessage(message)

    override fun onSubmit() = openNextStep()

    override fun onBack() = navigateBack()

    override fun showRegistrationPrompt() = onRetry()

    override fun onDialogShown(dialogFragment: ErrorDialogFragment) {
    }

    /**
     * Dispatches on the alert id taken from resultCodeById. Ids outside its values, such as 1250
     * used by onResume or the -1 fallback, fall through with no effect.
     */
    override fun onAlertButtonClicked(requestId: Int, bundle: Bundle?) {
        if (requestId in resultCodeById.values) {
            when (requestId) {
                // Posts a login event only if the passcode setting screen is current.
                3062 -> {
                    viewModel.run {
                        if (navigationController.current == Screen.PASSCODE_SETTING) {
                            navigationController.loginEvents.post(false, null)
                        }
                    }
                }
                // Asks the email verification fragment for a new code. If no fragment is stored
                // under that tag, the cast gives null and nothing happens.
                2650, 2965 -> {
                    (singleFragmentManager.findFragment("email_verification") as EmailVerificationFragment?)?.requestNewVerificationCode()
                }
                // Returns to account creation only from the email verification screen.
                1753 -> viewModel.run {
                    if (navigationController.current == Screen.EMAIL_VERIFICATION) {
                        navigationController.accountCreationEvents.post(false, null)
                    }
                }
                // A button click on this alert fetches region data with true, while
                // onAlertCallback for the same id passes false.
                1351 -> viewModel.fetchRegionData(true)
            }
        }
    }

    /**
     * Only alert 1351 has a handler here.
     */
    override fun onAlertCallback(requestId: Int, bundle: Bundle?) {
        if (requestId in resultCodeById.values) {
            when (requestId) {
                1351 -> viewModel.fetchRegionData(false)
            }
        }
    }

    /**
     * Each region selection pushes a new fragment whose region_context argument carries the region
     * list and the chosen region. The tag passed must match a key in the title map set in
     * onCreate.
     */
    override fun onAccountCreationRegionSelected(regionContext: RegionContext) {
        singleFragmentManager.navigateTo(
            AccountCreationFragment().apply { arguments = bundleOf("region_context" to regionContext) },
            "account_creation"
        )
    }

    /**
     * Terms of use open in a separate activity flagged as public, so this activity stays on the
     * stack underneath.
     */
    override fun onTermsOfServiceRegionSelected(region: Region) {
        startActivity(
            Intent(this, TermsOfUseActivity::class.java)
                .putExtra("extra_is_public", true)
                .putExtra("extra_region", region)
        )
    }

    override fun onPasswordResetRegionSelected(regionContext: RegionContext) {
        singleFragmentManager.navigateTo(
            PasswordResetFragment().apply { arguments = bundleOf("region_context" to regionContext) },
            "password_reset"
        )
    }

    override fun onLoginRegionSelected(regionContext: RegionContext) {
        singleFragmentManager.navigateTo(
            LoginFragment().apply { arguments = bundleOf("region_context" to regionContext) },
            "login"
        )
    }

    override fun onEnterpriseLoginRegionSelected(regionContext: RegionContext) {
        singleFragmentManager.navigateTo(
            EnterpriseLoginFragment().apply { arguments = bundleOf("region_context" to regionContext) },
            "enterprise_login"
        )
    }

    /**
     * Pops back to an existing fragment by its tag instead of creating a new one.
     */
    override fun onLoginRequested() {
        singleFragmentManager.popTo("login")
    }

    override fun onAccountCreationRequested() {
        singleFragmentManager.popTo("account_creation")
    }

    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    /**
     * Both a successful login and a ready account go on to passcode setting through the navigation
     * controller bound in onCreate.
     */
    override fun onLoginSucceeded(authenticatedAccount: AuthenticatedAccount) {
        viewModel.navigationController.passcodeSettingAccounts.post(false, authenticatedAccount)
    }

    override fun onAccountReady(authenticatedAccount: AuthenticatedAccount) {
        viewModel.navigationController.passcodeSettingAccounts.post(false, authenticatedAccount)
    }

    /**
     * Pushes the verification fragment with the pending account as its argument.
     */
    override fun onEmailVerificationRequired(pendingAccount: PendingAccount) {
        singleFragmentManager.navigateTo(
            EmailVerificationFragment().apply { arguments = bundleOf("pending_account" to pendingAccount) },
            "email_verification"
        )
    }

    override fun onPasscodeSkipped() {
        viewModel.navigationController.mainEvents.post(false, null)
    }

    /**
     * The passcode fragment is added rather than navigated to. The last argument is true only when
     * no enterprise login fragment is on the stack.
     */
    override fun onPasscodeSettingRequired(authenticatedAccount: AuthenticatedAccount) {
        singleFragmentManager.addFragment(
            PasscodePromptFragment().apply {
                arguments = bundleOf("authenticated_account" to authenticatedAccount)
            },
            "passcode_setting",
            getEnterpriseLoginFragment() == null
        )
    }

    override fun navigateBack() {
        dismissProgressDialog()
    }

    /**
     * Resets the loading flags of the login and account creation forms and clears enterprise login
     * errors. Each call is skipped when its fragment is not present.
     */
    override fun onPrimaryAction() {
        getLoginFragment()?.viewModel?.form?.isLoading?.set(false)
        getEnterpriseLoginFragment()?.viewModel?.clearErrors()
        getAccountCreationFragment()?.viewModel?.form?.isLoading?.set(false)
    }

    /**
     * Requests fine location with request code 1473. The flag blocks a second request until
     * onRequestPermissionsResult clears it.
     */
    override fun onSecondaryAction() {
        if (resolvingLocationError) return
        resolvingLocationError = true
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1473)
    }

    override fun onResult(handled: Boolean, value: Any?) {
        finish()
    }

    /**
     * isFirstLaunch is set to false after location permission is denied without a rationale; see
     * onRequestPermissionsResult.
     */
    override fun isTermsRequired(): Boolean {
        return viewModel.isFirstLaunch
    }

    override fun isTermsAccepted(): Boolean {
        return viewModel.locationLoading.value == true
    }

    /**
     * Closing the Play services error dialog shown by onConnectionFailed clears the flag, so later
     * errors can be handled.
     */
    override fun onDialogDismissed(dialogFragment: ErrorDialogFragment) {
        resolvingLocationError = false
    }

    /**
     * Handles the two Play services resolutions started in this class: 2145 from
     * onConnectionFailed and 2449 from onLocationSettingsResolved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 2145 || requestCode == 2449) {
            resolvingLocationError = false
            // && binds tighter than ||, so the country is determined when the result is RESULT_OK,
            // or for request 2145 when the density is 0. For example, a 2449 resolution that does
            // not return RESULT_OK only clears the flag.
            if (resultCode == RESULT_OK || (requestCode == 2145) &&
                (playServicesClient.getDisplayInfo().density == 0)
            ) {
                viewModel.determineCountryWithLocation()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Only RESOLUTION_REQUIRED is acted on; other status codes are ignored.
     */
    override fun onLocationSettingsResolved(error: LocationSettingsResult) {
        if (resolvingLocationError) {
            return
        }

        val status = error.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // The flag is set only after the resolution has started. If starting throws, it
                // stays false and a later result can try again.
                status.startResolutionForResult(this, 2449)
                resolvingLocationError = true
            } catch (e: IntentSender.SendIntentException) {
                return
            }
        }
    }

    override fun onConnectionFailed(error: ConnectionResult) {
        if (resolvingLocationError) {
            return
        }

        // An error with a resolution starts it under request code 2145. Any other error shows a
        // dialog carrying the same code, and the flag stays set until that dialog is dismissed.
        if (error.hasResolution()) {
            try {
                resolvingLocationError = true
                error.startResolutionForResult(this, 2145)
            } catch (e: IntentSender.SendIntentException) {
                // The resolution could not be started; allow later errors to be handled.
                resolvingLocationError = false
            }
        } else {
            resolvingLocationError = true
            val dialog = ErrorDialogFragment()
            val arguments = Bundle()
            arguments.putInt("error_code", error.errorCode)
            arguments.putInt("result_code", 2145)
            dialog.arguments = arguments
            dialog.show(supportFragmentManager, "play_services_error_dialog")
        }
    }

    /**
     * Below Android 13 (TIRAMISU), or with POST_NOTIFICATIONS already granted, it goes straight
     * home. If a rationale should be shown, it opens the notification permission screen. Otherwise
     * it requests the permission with code 100, which is answered in onRequestPermissionsResult.
     * Both screen changes finish this activity.
     */
    override fun onMainRequested() {
        when {
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) || hasPermission(Manifest.permission.POST_NOTIFICATIONS) -> navigateToHome()
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                startActivity(Intent(this, NotificationPermissionActivity::class.java))
                finish()
            }
            else -> requestPermission(Manifest.permission.POST_NOTIFICATIONS, 100)
        }
    }

    /**
     * These region callbacks wrap the choice with the view model's regionData and post it to the
     * matching navigation channel. When regionData is null, the choice is dropped.
     */
    override fun onRegionChosen(selectedRegion: Region) {
        viewModel.run {
            regionData?.let {
                navigationController.passwordResetRegions.post(false, RegionContext(it, selectedRegion))
            }
        }
    }

    override fun onRegionReset(selectedRegion: Region) {
        viewModel.run {
            regionData?.let {
                navigationController.accountCreationRegions.post(false, RegionContext(it, selectedRegion))
            }
        }
    }

    /**
     * Terms need the network: when offline, error code -2 is shown instead of navigating.
     */
    override fun onRegionSelected(selectedRegion: Region) {
        viewModel.run {
            if (networkMonitor.isOnline()) {
                navigationController.termsOfServiceRegions.post(false, selectedRegion)
            } else {
                showErrorCode(-2)
            }
        }
    }

    override fun onRegionSuggested(selectedRegion: Region) {
        viewModel.run {
            regionData?.let {
                navigationController.enterpriseLoginRegions.post(false, RegionContext(it, selectedRegion))
            }
        }
    }

    /**
     * Pushes a new region context into whichever of the login, enterprise login and account
     * creation fragments currently exist.
     */
    override fun onRegionSelected(regionContext: RegionContext) {
        getLoginFragment()?.viewModel?.run {
            regions.value = regionContext.regions
            selectRegion(regionContext.selectedRegion)
        }

        getEnterpriseLoginFragment()?.viewModel?.loadRegions(regionContext)

        getAccountCreationFragment()?.viewModel?.updateRegion(regionContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Location permission result: the flag is always cleared. A grant starts country
            // detection. A denial without a rationale marks the launch as not first and clears the
            // primary click event. A denial that still allows a rationale changes nothing else.
            1473 -> {
                resolvingLocationError = false
                if (hasGrantedPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        permissions,
                        grantResults
                    )
                ) {
                    viewModel.determineCountryWithLocation()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    viewModel.run {
                        isFirstLaunch = false
                        eventHandler.primaryClicks.value = null
                    }
                }
            }
            // Notification permission result: shouldShowRequestPermissionRationale is false once
            // the permission is granted, so a grant goes home, as does a denial with no rationale.
            // A denial that still allows a rationale opens the explanation screen.
            100 -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    startActivity(Intent(this, NotificationPermissionActivity::class.java))
                    finish()
                } else {
                    navigateToHome()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_authentication)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthenticationViewModel::class.java)

        singleFragmentManager.setAnimations(
            R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
            R.anim.exit_to_right
        )
        // These tags are the same strings used with navigateTo, popTo, addFragment and
        // findFragment in this class.
        singleFragmentManager.setTitleResIds(
            mapOf(
                "account_creation" to R.string.create_account_join, "email_verification" to R.string.email_verification,
                "login" to R.string.login, "enterprise_login" to R.string.join_auth_corporate_title,
                "password_reset" to R.string.reset_password, "passcode_setting" to R.string.passcode_setting
            )
        )

        // On recreation the location flag is restored. If the view model's released flag is still
        // false, the fragment stack and any progress or alert dialog are cleared. This check runs
        // before release() is called at the end of this method.
        savedInstanceState?.let {
            resolvingLocationError = it.getBoolean("is_resolving_location_service_error", false)
            if (viewModel.released.not()) {
                singleFragmentManager.resetStack()
                dismissProgressDialog()
                dismissAlertDialog()
            }
        }

        // orEmpty turns a missing extra into the empty string that onResume treats as nothing
        // pending.
        pendingErrorCode = intent.getStringExtra("error").orEmpty()

        viewModel.run {
            navigationController.bindOwner(this@AuthenticationActivity, this@AuthenticationActivity)

            eventHandler.observe(this@AuthenticationActivity, this@AuthenticationActivity)

            messageQueue.observe(this@AuthenticationActivity, this@AuthenticationActivity)

            loadingIndicator.observe(this@AuthenticationActivity, this@AuthenticationActivity)
            locationLoading.observe(
                this@AuthenticationActivity,
                LoadingStateListener(this@AuthenticationActivity)
            )

            authProviderEvents.observe(this@AuthenticationActivity, AuthProviderObserver(this@AuthenticationActivity))
            sessionEvents.observe(this@AuthenticationActivity, AuthStateObserver(this@AuthenticationActivity))

            release()
        }
    }

    override fun showLoading() {
        viewModel.determineCountryWithLocation()
    }

    override fun onStart() {
        super.onStart()
        // Connected on each start, so the session read in buildCustomTabsIntent comes from this
        // connection.
        customTabsConnection.connect(this)
    }

    override fun onResume() {
        super.onResume()
        if (pendingErrorCode.isNotEmpty()) {
            // Maps a server error code to a message. For example, AUTH_TOKEN_EXPIRED gives
            // auth_token_expired, and an unknown code gives join_general_error; several different
            // codes share auth_session_invalid.
            val messageRes = when (pendingErrorCode) {
                "AUTH_TOKEN_EXPIRED",
                "AUTH_SESSION_EXPIRED" -> R.string.auth_token_expired
                "AUTH_SESSION_INVALID" -> R.string.auth_session_invalid
                "AUTH_SIGNATURE_EXPIRED",
                "AUTH_SIGNATURES_NOT_MATCHING" -> R.string.auth_signatures_not_matching
                "AUTH_ACCOUNT_DISABLED" -> R.string.auth_session_invalid
                "AUTH_CREDS_INVALID" -> R.string.auth_session_invalid
                "USER_ID_PASSWORD_NOT_MATCHING" -> R.string.auth_session_invalid
                "AUTH_SESSION_NOT_FOUND" -> R.string.auth_session_invalid
                else -> R.string.join_general_error
            }
            val arguments = Bundle()
            // 1250 is not among resultCodeById's values, so this alert's buttons trigger no
            // handler in this class.
            arguments.putInt("alert_identifier", 1250)
            arguments.putString("message", null)
            arguments.putInt("message_res_id", messageRes)
            arguments.putBoolean("should_show_negative_button", false)
            arguments.putBoolean("is_cancellable", true)
            val dialog = AlertDialogConfig()
            dialog.arguments = arguments
            showAlertFragment(dialog, true)

            // Cleared so the alert appears once, not on every later resume.
            pendingErrorCode = ""
        }
    }

    /**
     * Does not call super. Outside passcode setting it posts to flagData; on the passcode setting
     * screen, Back is ignored here.
     */
    override fun onBackPressed() {
        viewModel.run {
            if (navigationController.current != Screen.PASSCODE_SETTING) {
                navigationController.flagData.post(false, null)
            }
        }
    }

    /**
     * These lookups give null when no fragment is stored under the tag, and every caller uses ?.
     * on the result.
     */
    fun getAccountCreationFragment() =
        singleFragmentManager.findFragment("account_creation") as AccountCreationFragment?

    fun getEnterpriseLoginFragment() =
        singleFragmentManager.findFragment("enterprise_login") as EnterpriseLoginFragment?

    fun getLoginFragment() = singleFragmentManager.findFragment("login") as LoginFragment?

    override fun onAccountPending(pendingAccount: PendingAccount) {
        // A pending account goes on to email verification through the navigation controller.
        viewModel.navigationController.emailVerificationAccounts.post(false, pendingAccount)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate under the same key.
        outState.putBoolean("is_resolving_location_service_error", resolvingLocationError)
    }

    /**
     * Browser callbacks arrive here. The lowercased URI is searched for each callback prefix, so
     * matching ignores case, while the OAuth code is read from the original string and keeps its
     * case.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        customTabsConnection.cleanUpSession(this)
        val provider = authProvider
        viewModel.run {
            // Logout callback: with no stored provider, it reports an authentication error. If
            // removeCookiesBeforeOauth2Authorize is set, the provider is republished as an
            // EnterpriseLoginBundle. Otherwise, if removeCookiesAfterSessionsIdToken is set, a
            // copy of the pending account goes on to passcode setting, or an error is reported
            // when there is none. With neither flag set, nothing happens.
            if (intent.dataString?.lowercase()?.contains("joinallm://logout-callback") == true) {
                provider?.also {
                    if (it.removeCookiesBeforeOauth2Authorize) authProviderEvents.value = EnterpriseLoginBundle(it)
                    else if (it.removeCookiesAfterSessionsIdToken) {
                        val pendingAuthenticatedAccount =
                            it.pendingAuthenticatedAccount
                        if (pendingAuthenticatedAccount != null)
                            navigationController.passcodeSettingAccounts.post(
                                false, AuthenticatedAccount(
                                    pendingAuthenticatedAccount.identifier,
                                    pendingAuthenticatedAccount.email,
                                    pendingAuthenticatedAccount.userPassword,
                                    pendingAuthenticatedAccount.enterpriseLogin,
                                    pendingAuthenticatedAccount.joinRestApiSessionIdentifier,
                                    pendingAuthenticatedAccount.joinRestApiSessionToken,
                                    pendingAuthenticatedAccount.joinRestApiUserId,
                                    pendingAuthenticatedAccount.region
                                )
                            )
                        else onAuthenticationError()
                    }
                } ?: onAuthenticationError()
            }
            // Auth callback: the token site keeps only the scheme and authority of tokenEndpoint,
            // dropping its path and query. A missing provider or a missing code query parameter
            // reports an authentication error.
            if (intent.dataString?.lowercase()?.contains("joinallm://auth-callback") == true) {
                provider?.also {
                    val serverUri = it.tokenEndpoint.toUri()
                    val site = "${serverUri.scheme}://${serverUri.authority}"
                    val uri = intent.dataString?.toUri()
                    val oauth2Code = uri?.getQueryParameter("code")
                    if (oauth2Code != null) {
                        val clientId = it.clientId
                        getOauth2Token(site, clientId, oauth2Code, it)
                    } else onAuthenticationError()
                } ?: onAuthenticationError()
            }
        }
    }

    /**
     * Stores the provider for the callback in onNewIntent, then opens its logout endpoint in a
     * Custom Tab with logout_uri set to the callback that onNewIntent matches. The nonce ends in
     * the current time in milliseconds. A null provider clears the stored one and opens nothing.
     */
    override fun openAuthProvider(enterpriseLoginBundle: EnterpriseLoginBundle) {
        val provider = enterpriseLoginBundle.authProvider
        authProvider = provider
        provider?.let {
            buildCustomTabsIntent().run {
                val data = it.logoutEndpoint.toUri().buildUpon()
                    .appendQueryParameter("client_id", it.clientId)
                    .appendQueryParameter("logout_uri", "joinallm://logout-callback")
                    .appendQueryParameter("nonce", "abcdefghijklmnopqrstuv${Date().time}")
                    .build()
                launchUrl(this@AuthenticationActivity, data)
            }
        }
    }

    /**
     * Zero animation resources are passed for both the start and exit transitions.
     */
    fun buildCustomTabsIntent(): CustomTabsIntent {
        val customTabsIntent = CustomTabsIntent.Builder(customTabsConnection.getSession())
            .setStartAnimations(this, 0, 0)
            .setExitAnimations(this, 0, 0)
            .build()
        // Extra request headers that keep the browser from caching the pages.
        val headers = Bundle()
        headers.putString("Pragma", "No-Store")
        headers.putString("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
        headers.putString("Pragma", "no-cache")
        // The headers bundle rides in the com.android.browser.headers extra of the intent that
        // launchUrl later starts.
        customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
        return customTabsIntent
    }
}
