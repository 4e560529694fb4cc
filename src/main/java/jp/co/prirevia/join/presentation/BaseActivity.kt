/*
 * Base activity that the app's screens extend to share dependency injection, toolbar and action
 * bar setup, a dismissible banner, an emergency-case indicator in the toolbar, permission helpers,
 * messages (alerts, progress, snackbars and toasts), analytics calls and the launching of external
 * apps. Injected services feed most helpers. The location tracker drives the toolbar indicator,
 * the update manager and app info serve the update alert, and the foreground listener supplies the
 * package manager used to check external intents. Alerts shown through showAlertFragment share one
 * fragment tag, and dialog calls are skipped once the fragment manager has saved state. Subclasses
 * hook in by overriding open callbacks and the banner view id.
 */
package jp.co.prirevia.join.presentation

import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import app.ui.util.KeyboardUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.AppInfo
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.join.presentation.view.Banner
import jp.co.prirevia.join.views.JoinToolbar
import androidx.core.content.ContextCompat
import injection.Injector
import app.location.LocationTracker
import app.inject.HasActivityInjector
import app.analytics.AnalyticsTracker
import app.bootstrap.ForegroundStateListener
import app.messages.AlertDialogConfig
import app.messages.ProgressDialog
import androidx.core.app.ActivityCompat

/**
 * Implements the dialog, banner and toolbar-indicator listener interfaces. It registers itself
 * with the banner and the toolbar and routes their events into open hooks that subclasses
 * override.
 */
abstract class BaseActivity :
    AppCompatActivity(),
    HasActivityInjector,
    AlertDialogConfig.Listener,
    Banner.BannerActionListener,
    JoinToolbar.OnEmergencyCaseTrackingIndicatorClickListener {

    /**
     * The injected fields are filled in onCreate, so reading any of them earlier throws for an
     * uninitialized lateinit property.
     */
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var androidInjectorDispatcher: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var applicationInformation: AppInfo

    @Inject
    lateinit var applicationUpdateManager: ApplicationUpdateManager

    /**
     * A non-null trackingState value is what makes the emergency indicator visible and supplies
     * the case opened on click.
     */
    @Inject
    lateinit var caseLocationTracker: LocationTracker

    /**
     * Used here only for its packageManager, to check external intents, and for its inForeground
     * flag, which is set after one is launched.
     */
    @Inject
    lateinit var externalInteractionManager: ForegroundStateListener

    @Inject
    lateinit var userSessionEnforcer: UserSessionEnforcer

    /**
     * Created on the first showProgressDialog call and reused afterwards. progressDialogShown
     * records whether it was last shown or dismissed, so repeated calls to either method do
     * nothing.
     */
    private var progressDialog: ProgressDialog? = null
    private var progressDialogShown = false
    /**
     * Overridable; by default true only for AuthenticationActivity and its subclasses.
     */
    open fun isAuthenticationActivity(): Boolean = this is AuthenticationActivity

    /**
     * Overridable; by default the opposite of the authentication check above.
     */
    open fun shouldShowNavigation(): Boolean = this !is AuthenticationActivity

    /**
     * Subclasses return their banner's view id. The default, NO_ID, is -1, which makes the banner
     * getter return null.
     */
    protected open val bannerViewId : Int get() = View.NO_ID

    /**
     * Lets a screen keep the indicator hidden even while a case is tracked.
     */
    private var emergencyIndicatorEnabled = true

    internal fun setEmergencyIndicatorEnabled(enabled: Boolean) {
        emergencyIndicatorEnabled = enabled
        updateEmergencyIndicator()
    }

    /**
     * The indicator shows only when a case is tracked and the flag is set. For example, a tracked
     * case with the flag false stays hidden. Returns early when the layout has no JoinToolbar.
     */
    private fun updateEmergencyIndicator() {
        val joinToolbar = joinToolbar ?: return
        val hasInProgressCase = caseLocationTracker.trackingState.value != null
        joinToolbar.setEmergencyCaseTrackingIndicatorVisible(hasInProgressCase && emergencyIndicatorEnabled)
    }

    /**
     * Registered in onResume and removed in onPause, so these updates only happen while the
     * activity is resumed. onStop re-attaches the click listener before refreshing, while onStart
     * only refreshes.
     */
    private val emergencyCaseObserver = object : LocationTracker.Callback {
        override fun onStop() {
            if (hasJoinToolbar()) {
                val joinToolbar = joinToolbar
                joinToolbar?.setOnEmergencyCaseTrackingIndicatorClickListener(this@BaseActivity)
                updateEmergencyIndicator()
            }
        }

        override fun onStart() {
            if (hasJoinToolbar()) {
                updateEmergencyIndicator()
            }
        }
    }

    /**
     * Both banner callbacks are final. They hide the banner, if one is found, then hand off to
     * onBannerHiddenHook or onBannerActionClicked, which subclasses override instead.
     */
    final override fun onDismissClicked(requestCode: Int) {
        banner?.let {
            it.visibility = View.GONE
        }

        onBannerHiddenHook()
    }

    final override fun onActionButtonClicked(requestCode: Int) {
        banner?.let {
            it.visibility = View.GONE
        }

        onBannerActionClicked(requestCode)
    }

    protected open fun onBannerHiddenHook() {

    }

    /**
     * Looks up R.id.toolbar on every access. Returns null when the layout has no such view or when
     * it is not a Toolbar.
     */
    protected val toolbar: Toolbar?
        get() {
            val toolbarView = findViewById<View>(R.id.toolbar)
            return if (toolbarView is Toolbar) {
                toolbarView
            } else null
        }

    internal val joinToolbar: JoinToolbar?
        get() {
            val toolbar = this.toolbar
            return if (toolbar is JoinToolbar) toolbar else null
        }

    private var cachedBanner: Banner? = null

    /**
     * Resolved once and then cached. The first successful lookup registers this activity as the
     * banner's listener and gives the banner's parent a LayoutTransition, so visibility changes
     * animate. A non-positive id or a view that is not a Banner returns null without caching, so
     * later calls look again.
     */
    internal val banner: Banner?
        get() {
            cachedBanner?.let { return it }

            val bannerViewId = bannerViewId
            if (bannerViewId <= 0) {
                return null
            }

            val view = findViewById<View>(bannerViewId)
            if (view !is Banner) {
                return null
            }

            view.setListener(this)
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.layoutTransition = LayoutTransition()
            }

            return view.also { cachedBanner = it }
        }


    override fun onDismissed() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields, including androidInjectorDispatcher,
        // are set before any fragment restored by super.onCreate asks for them.
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        // Reads the theme's forcePortraitOrientation attribute, and only a boolean value counts. A
        // true value (non-zero data) locks the screen to portrait; a missing or non-boolean value
        // leaves orientation unchanged.
        val useCurrentTypedValue = TypedValue()
        val hasValue = theme.resolveAttribute(
                R.attr.forcePortraitOrientation,
                useCurrentTypedValue,
                true
        )

        if (hasValue && TypedValue.TYPE_INT_BOOLEAN == useCurrentTypedValue.type) {
            val forcePortraitOrientation = useCurrentTypedValue.data
            if (0 != forcePortraitOrientation) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Opens EvmeRiaActivity on the tracked case's details screen, passing the case id and the
     * DETAILS path as extras. Does nothing if tracking stopped before the click.
     */
    final override fun onEmergencyCaseTrackingIndicatorClick() {
      val tracker = caseLocationTracker
      val trackedCase = tracker.trackingState.value ?: return

      val caseId = trackedCase.id
      val destination = CaseScreen.DETAILS.path
      val intent =
        Intent(this, EvmeRiaActivity::class.java)
          .putExtra("case_id", caseId)
          .putExtra("start_destination", destination)
      startActivity(intent)
    }

    /**
     * Mirrors onResume: the listener and tracker callback are detached only when a JoinToolbar
     * exists, matching where they were attached.
     */
    override fun onPause() {
        super.onPause()
        if (hasJoinToolbar()) {
            val joinToolbar = joinToolbar
            joinToolbar?.setOnEmergencyCaseTrackingIndicatorClickListener(null)
            LocationTracker.removeCallback(emergencyCaseObserver)
        }
    }

    /**
     * Refreshes the indicator before registering the callback, so it reflects any change in
     * tracking made while paused.
     */
    override fun onResume() {
        super.onResume()
        if (hasJoinToolbar()) {
            val joinToolbar = joinToolbar
            joinToolbar?.setOnEmergencyCaseTrackingIndicatorClickListener(this)

            updateEmergencyIndicator()
            LocationTracker.addCallback(emergencyCaseObserver)
        }
    }


    /**
     * Returns the injected dispatcher that serves member-injection requests from this activity's
     * children.
     */
    final override fun activityInjector(): AndroidInjector<Any> {
        return androidInjectorDispatcher
    }

    /**
     * Only hides the soft keyboard through KeyboardUtils; no injection happens here.
     */
    protected fun injectMembers() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * The intent is launched only if resolveActivity finds a handler through the foreground
     * listener's package manager. Otherwise, or if the start still throws
     * ActivityNotFoundException, the unsupported-feature alert is shown. inForeground is set only
     * after a successful start.
     */
    protected fun startExternalActivityForResult(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(externalInteractionManager.packageManager) != null) {
            try {
                startActivityForResult(intent, requestCode)
                externalInteractionManager.inForeground = true
            } catch (activityNotFound: ActivityNotFoundException) {
                showUnsupportedFeatureAlert()
            }

        } else {
            showUnsupportedFeatureAlert()
        }
    }

    /**
     * Same checks as startExternalActivityForResult without a request code. The success flag
     * funnels both failure paths into one alert call.
     */
    fun startExternalActivity(intent: Intent) {
        var success = true
        if (intent.resolveActivity(externalInteractionManager.packageManager) != null) {
            try {
                startActivity(intent)
                externalInteractionManager.inForeground = true
            } catch (activityNotFound: ActivityNotFoundException) {
                success = false
            }

        } else {
            success = false
        }
        if (!success) {
            showUnsupportedFeatureAlert()
        }
    }

    /**
     * Builds the alert's arguments by hand: identifier -2, a string-resource message and no
     * negative button. It replaces any alert already showing, and the alert handlers below treat
     * -2 as a no-op case.
     */
    private fun showUnsupportedFeatureAlert() {
        val arguments = Bundle()
        arguments.putInt("alert_identifier", -2)
        arguments.putString("message", null)
        arguments.putInt("message_res_id", R.string.sorry_your_device_does_not_support_this_feature)
        arguments.putBoolean("should_show_negative_button", false)
        arguments.putBoolean("is_cancellable", true)
        arguments.putBoolean("is_cancellable", true)
        val dialog = AlertDialogConfig()
        dialog.arguments = arguments
        showAlertFragment(dialog, true)
    }

    /**
     * Receives accept events for every request code other than -3 and -2.
     */
    protected open fun onAlertButtonClicked(requestCode: Int, extras: Bundle?) {}


    fun trackEvent(eventType: String, params: Bundle? = null) {
        analyticsTracker.logEvent(eventType, params)
    }

    @JvmOverloads
    @Suppress("SameParameterValue")
    fun trackScreen(screenName: String?, screenClass: Class<*>? = null) {
        // Logs the current account before each screen report. Without a class argument, the screen
        // class name passed on is null.
        analyticsTracker.logCurrentAccount()
        val screenClassName = screenClass?.canonicalName
        analyticsTracker.analytics.setCurrentScreen(this, screenName, screenClassName)
    }

    // region permissions
    fun requestPermissionsIfNeeded(permissions: Collection<String>, requestCode: Int, callback: ((Boolean) -> Unit)? = null) {
        // Only permissions not yet granted are requested. When all are already granted, the
        // callback runs at once with true and no request is made. On the request path the outcome
        // arrives through the activity's permission-result callback.
        val missingPermissions = permissions.filterNot(::hasPermission)
        if (missingPermissions.isEmpty()) {
            callback?.invoke(true)
            return
        }

        ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), requestCode)
    }

    protected fun requestPermission(permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    /**
     * True for an empty collection; otherwise true only when no permission is missing. The check
     * runs against baseContext.
     */
    protected fun hasAllPermissions(permissions: Collection<String>): Boolean {
        return permissions.isEmpty() || !permissions.any { permission ->
            ContextCompat.checkSelfPermission(baseContext, permission) != PackageManager.PERMISSION_GRANTED
        }
    }

    protected fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    open fun onPermissionDenied(requestCode: Int) {
    }

    /**
     * Scans both arrays in parallel up to the shorter length. For example, permissions [A, B] with
     * grants [DENIED, GRANTED] and required B returns true at index 1. Empty arrays, or a required
     * permission that is absent or denied, give false.
     */
    protected fun hasGrantedPermission(requiredPermission: String, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (permissions.isNullOrEmpty() || grantResults.isEmpty()) {
            return false
        }

        val iterations = permissions.size.coerceAtMost(grantResults.size)
        for (index in 0 until iterations) {
            if (requiredPermission == permissions[index]) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    return true
                }
            }
        }

        return false
    }
    // endregion

    // region alerts
    protected fun showAlertDialog(
            alertIdentifier: Int,
            messageResId: Int,
            positiveButtonTextResId: Int,
            neutralButtonTextResId: Int = R.string.join_discard_changes_dialog_option_discard,
            negativeButtonTextResId: Int = R.string.cancel,
            isCancellable: Boolean = true
    ) {
        // Builds an alert with all three buttons, using default neutral and negative labels when
        // none are given, and always replaces any alert already showing.
        val alertDialogConfig = AlertDialogConfig.Builder(alertIdentifier, messageResId)
                .setPositiveButton(positiveButtonTextResId)
                .setNeutralButton(neutralButtonTextResId)
                .setNegativeButton(negativeButtonTextResId)
                .setCancellable(isCancellable)
                .build()

        showAlertFragment(alertDialogConfig, true)
    }

    /**
     * Alerts live under the single ALERT_DIALOG_TAG. With shouldReplace, an existing alert is
     * dismissed before the new one shows; otherwise the new one is dropped. Nothing happens after
     * state is saved, because committing a fragment transaction then throws IllegalStateException.
     */
    fun showAlertFragment(dialog: AlertDialogConfig, shouldReplace: Boolean) {
        if (isFragmentStateSaved) {
            return
        }

        val existingDialog = supportFragmentManager.findFragmentByTag(ALERT_DIALOG_TAG) as AlertDialogConfig?
        if (existingDialog != null) {
            if (shouldReplace) {
                existingDialog.dismiss()
            } else {
                return
            }
        }

        dialog.show(supportFragmentManager, ALERT_DIALOG_TAG)
    }

    /**
     * Skipped after state is saved, for the same reason as in showAlertFragment.
     */
    protected fun dismissAlertDialog() {
        if (isFragmentStateSaved) {
            return
        }

        val existingDialog = supportFragmentManager.findFragmentByTag(ALERT_DIALOG_TAG) as AlertDialogConfig?
        existingDialog?.dismiss()
    }

    fun showProgressDialog() {
        // The flag is set only when the dialog is actually shown. A call made after state is saved
        // leaves it false, so a later call can still show the dialog.
        if (!progressDialogShown && !isFragmentStateSaved) {
            progressDialogShown = true
            val dialog = progressDialog ?: ProgressDialog().also { progressDialog = it }
            dialog.show(supportFragmentManager, PROGRESS_DIALOG_TAG)
        }
    }

    fun dismissProgressDialog() {
        // Needs the flag set and an instance. Dismissing after state is saved is skipped and the
        // flag stays true, so a later dismiss can still close it.
        if (progressDialogShown && progressDialog != null && !isFragmentStateSaved) {
            progressDialogShown = false
            progressDialog?.dismiss()
        }
    }

    // endregion

    // region transitions
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null

    /**
     * Does nothing without a toolbar or an action bar. Showing plays slide_down and hiding plays
     * slide_up on the toolbar; each animation is loaded on first use and cached in its field.
     */
    fun animateActionBarVisibility(visible: Boolean) {
        val toolbar = this.toolbar
        if (toolbar == null) {
            return
        }

        val actionBar = ensureActionBar()
        if (actionBar == null) {
            return
        }

        if (visible) {
            actionBar.show()

            val slideDownAnimation = slideDownAnimation ?: AnimationUtils.loadAnimation(this, R.anim.slide_down)
            this.slideDownAnimation = slideDownAnimation
            toolbar.startAnimation(slideDownAnimation)
        } else {
            actionBar.hide()

            val slideUpAnimation = slideUpAnimation ?: AnimationUtils.loadAnimation(this, R.anim.slide_up)
            this.slideUpAnimation = slideUpAnimation
            toolbar.startAnimation(slideUpAnimation)
        }
    }

    // endregion

    final override fun setContentView(layoutResID: Int) {
        // Setting the layout at once installs its toolbar, if any, as the support action bar, so
        // the action bar helpers work right after setContentView.
        super.setContentView(layoutResID)
        ensureActionBar()
    }

    /**
     * A null resource clears the title. Nothing happens when there is no action bar.
     */
    fun setActionBarTitleRes(titleRes: Int?) {
        val actionBar = ensureActionBar()
        if (actionBar != null) {
            if (titleRes != null) {
                actionBar.setTitle(titleRes)
            } else {
                actionBar.setTitle(null)
            }
        }
    }

    /**
     * Returns null when there is no action bar and Unit otherwise; the same holds for
     * setHomeButtonEnabled.
     */
    fun setActionBarSubtitle(subtitleRes: Int): Unit? {
        val actionBar = ensureActionBar()
        return actionBar?.setSubtitle(subtitleRes)
    }

    protected fun setActionBarSubtitle(subtitle: String?) {
        val actionBar = ensureActionBar()
        actionBar?.subtitle = subtitle
    }

    protected fun setHomeButtonEnabled(isEnabled: Boolean): Unit? {
        val actionBar = ensureActionBar()
        return actionBar?.setDisplayHomeAsUpEnabled(isEnabled)
    }

    /**
     * The first time no support action bar exists, makes the layout's Toolbar the support action
     * bar. Returns null when neither is present.
     */
    protected fun ensureActionBar(): ActionBar? {
        var actionBar = supportActionBar
        if (actionBar == null) {
            val toolbar = this.toolbar
            if (toolbar != null) {
                setSupportActionBar(toolbar)
                actionBar = supportActionBar
            }
        }
        return actionBar
    }

    protected val isFragmentStateSaved: Boolean
        get() = supportFragmentManager.isStateSaved

    protected open fun onUpdateCheckCompleted() {}

    /**
     * Code -3 postpones the update and reports the check as completed. Code -2, the
     * unsupported-feature alert's identifier, is ignored. Any other code goes to onAlertCallback.
     */
    final override fun onAlertResult(requestCode: Int, extras: Bundle?) {
        when (requestCode) {
            // Application update alert: postpone the update
            -3 -> {
                applicationUpdateManager.delayUpdate()
                onUpdateCheckCompleted()
            }
            -2 -> {}
            else -> onAlertCallback(requestCode, extras)
        }
    }

    override fun onAlertAccepted(requestCode: Int, extras: Bundle?) {
        when (requestCode) {
            // Application update alert: open the store page of this app
            -3 -> {
                try {
                    val packageName = applicationInformation.packageInfo?.packageName ?: ""
                    val uri = Uri.parse("market://details?id=$packageName")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    onMarketOpened()
                } catch (activityNotFound: ActivityNotFoundException) {
                    onMarketNotFound()
                }
            }
            -2 -> {}
            else -> onAlertButtonClicked(requestCode, extras)
        }
    }

    protected fun hasJoinToolbar(): Boolean {
        val toolbar = joinToolbar
        return toolbar != null
    }
    override fun onCancelled() {
    }

    protected open fun onAlertCallback(requestCode: Int, extras: Bundle?) {}

    /**
     * LOW shows a long toast. MEDIUM shows a snackbar whose missing duration becomes 0, which is
     * Snackbar.LENGTH_LONG rather than showSnackbar's short default. HIGH shows an alert that
     * always replaces the current one; only buttons with a resource id are added, and extras
     * travel in the builder's arguments under "pass_through_data".
     */
    fun showUiMessage(message: UiMessage) {
        when (message.priority) {
            UiMessage.Priority.LOW -> showToast(message.messageResId)
            UiMessage.Priority.MEDIUM -> {
                showSnackbar(message.messageResId,
                        message.neutralButtonResId,
                        getMessageRequestCode(message),
                        message.extras,
                        message.duration ?: 0
                )
            }
            UiMessage.Priority.HIGH -> {
                val alertDialogConfig =
                    AlertDialogConfig.Builder(getAlertIdentifier(message), message.messageResId)
                        .setCancellable(message.cancelable)
                message.positiveButtonResId?.let(alertDialogConfig::setPositiveButton)
                message.neutralButtonResId?.let(alertDialogConfig::setNeutralButton)
                message.negativeButtonResId?.let(alertDialogConfig::setNegativeButton)
                message.extras?.let { alertDialogConfig.arguments.putBundle("pass_through_data", it) }
                showAlertFragment(alertDialogConfig.build(), true)
            }
            else -> {
                // NOOP
            }
        }
    }

    @UiThread
    @JvmOverloads
    protected fun showSnackbar(@StringRes messageResId: Int,
                               @StringRes actionButtonResId: Int? = null,
                               actionRequestCode: Int = -1,
                               extras: Bundle? = null,
                               duration: Int = Snackbar.LENGTH_SHORT) {
        // Anchored on the content root. An action is added only when a label is given, and
        // clicking it passes the extras, or an empty Bundle, to onActionClicked.
        Snackbar.make(findViewById<View>(android.R.id.content)!!,
                messageResId, duration
        ).apply {
            if (actionButtonResId != null) {
                setAction(actionButtonResId) {
                    onActionClicked(actionRequestCode, extras ?: Bundle())
                }
            }

        }.show()
    }

    protected fun showToast(@StringRes messageResId: Int) {
        // Always shown with the application context and Toast.LENGTH_LONG.
        Toast.makeText(applicationContext, messageResId, Toast.LENGTH_LONG).show()
    }

    protected open fun onMarketOpened() {
    }

    protected open fun onMarketNotFound() {
    }

    /**
     * Request code for MEDIUM messages; it reaches onActionClicked when the snackbar action is
     * clicked. Default -1.
     */
    protected open fun getMessageRequestCode(message: UiMessage): Int = -1

    /**
     * Identifier for the alerts of HIGH messages. Default -1.
     */
    open fun getAlertIdentifier(message: UiMessage): Int = -1

    protected open fun onBannerActionClicked(requestCode: Int) {
    }

    protected open fun onActionClicked(actionRequestCode: Int, extras: Bundle) {
    }

    /**
     * Tags under which the alert and progress dialogs are shown and found in
     * supportFragmentManager.
     */
    protected companion object {
        private const val ALERT_DIALOG_TAG = "base_activity_alert_dialog"
        private const val PROGRESS_DIALOG_TAG = "base_activity_progress_dialog"
    }
}
