/*
 * Connects app-wide activity lifecycle events with the session and passcode enforcers, and
 * registers itself as their listener at construction. Each started activity is kept in a weak
 * reference, pause times are recorded, and each resume decides whether to send the user back to
 * authentication, show a passcode prompt, or handle a pending session invalidation.
 * Account-change, invalidation and passcode callbacks all end in logout. Logout clears account,
 * session, database, settings, tenants, case cache and Glide cache off the main thread, then
 * finishes the activity. The logout cause passes through logoutCauseHolder to
 * returnToAuthentication, which uses it once and resets it.
 */
package jp.co.prirevia.join.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import tenant.ClearTenantsUseCase
import app.cases.usecase.CaseUpdateUseCase
import app.settings2.SettingsStore
import account.services.AccountServices
import app.account.AccountSession
import config.AppConst
import androidx.lifecycle.MutableLiveData
import logging.Logger
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.domain.model.SessionExpiry
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.utils.FileDeleteWorker

@Singleton
class JoinApplicationActivityLifecycleCallbacks @Inject constructor(
  private val mApplicationStateMonitor: ApplicationStateMonitor,
  private val mPasscodeConfirmationEnforcer: PasscodeLockMonitor,
  private val mUserSessionEnforcer: UserSessionEnforcer,
  private val userSessionService: UserSessionApplicationService,
  private val accountService: AccountServices,
  private val preferencesManager: SettingsStore,
  private val clearTenantsUseCase: ClearTenantsUseCase,
  private val clearCaseRelatedCacheUseCase: CaseUpdateUseCase,
  private val logger: Logger,
) : Application.ActivityLifecycleCallbacks,
  UserSessionEnforcer.SessionInvalidationListener,
  UserSessionEnforcer.AccountChangeListener,
  PasscodeLockMonitor.PasscodeLockListener {
  private val logTag = "LifecycleCallbacks"
  /**
   * Replaced on every onActivityStarted and held weakly so a finished activity can still be
   * collected; when it is null or cleared, logoutFromCurrentActivity does nothing.
   */
  var activityRef: WeakReference<Activity>? = null
  /**
   * Written in logout and reset to null by returnToAuthentication, so a later redirect from
   * onActivityCreated or onActivityResumed does not repeat an old cause.
   */
  private val logoutCauseHolder = MutableLiveData<String?>()

  init {
    // Plain assignment, so this object replaces whatever listener the enforcers held before.
    mUserSessionEnforcer.sessionListener = this
    mPasscodeConfirmationEnforcer.listener = this
  }

  /**
   * A null accountIdentifier skips pending-account removal and a null sessionId skips the
   * server-side session delete; the listener paths always pass a null sessionId.
   */
  private fun logout(
    accountIdentifier: String?,
    sessionId: String?,
    activity: Activity,
    cause: String?,
    onSuccess: (() -> Unit)?) {
    logger.e(logTag, "Logout: At activity ${activity.javaClass.simpleName} caused by $cause")
    logoutCauseHolder.value = cause
    // The work runs in a new main-thread scope, so logout returns to its caller before any
    // clearing has happened.
    CoroutineScope(Dispatchers.Main).launch {
      logger.e(logTag, "Logout: Delete user account")
      // This block yields false when a step throws. onSuccess and the file deletion are then
      // skipped, but the activity still returns to authentication.
      val success = try { withContext(Dispatchers.IO) {
        // The steps run in this order, and the first one that throws skips all the steps after it.
        accountIdentifier?.let { accountService.removePendingAccount(it) }
        if (sessionId != null) {
          userSessionService.restApiClient.deleteSession(sessionId)
        }
        userSessionService.removeUserDatabase()
        preferencesManager.clearAll()
        clearTenantsUseCase()
        clearCaseRelatedCacheUseCase()
        // Force clear the Glide cache
        Glide.get(activity).also { glide ->
          withContext(Dispatchers.Main) { glide.clearMemory() }
          glide.clearDiskCache()
        }
        true
      } } catch (e: Exception) {
        logger.e(logTag, "Logout: Account deletion failed: ${e.message}")
        false
      }
      logger.e(logTag, "Logout: Account deleted")
      if (success) {
        onSuccess?.invoke()
        //Schedule file deletion from local storage
        val workData = workDataOf("all_file_deletion_flag" to true)
        val fileDeleteRequest = OneTimeWorkRequestBuilder<FileDeleteWorker>()
          .setInputData(workData).build()
        // Enqueued with the application context so the work is not tied to the activity that is
        // about to finish.
        WorkManager.getInstance(activity.applicationContext).enqueue(fileDeleteRequest)
        returnToAuthentication(activity)
      } else {
        returnToAuthentication(activity)
      }
    }
  }

  private fun returnToAuthentication(activity: Activity) {
    // Only a task root opens AuthenticationActivity; any other activity just finishes and exposes
    // the activity beneath it.
    if (activity.isTaskRoot) {
      logger.e(logTag, "Logout: Start AuthenticationActivity")
      AuthenticationActivity.start(activity,logoutCauseHolder.value.also { logoutCauseHolder.value = null })
    }
    logger.e(logTag, "Logout: Close activity: ${activity.javaClass.simpleName}")
    activity.finish()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Return to the AuthenticationActivity when an activity that needs a session
    // is created without one
    if (isAuthenticationRequired(activity)) {
      returnToAuthentication(activity)
    }
  }

  /**
   * Only a BaseActivity whose shouldShowNavigation returns true needs a session; other activities
   * are never redirected here.
   */
  private fun isAuthenticationRequired(activity: Activity) =
    activity is BaseActivity && activity.shouldShowNavigation()
      && mUserSessionEnforcer.currentSession == null

  override fun onActivityResumed(activity: Activity) {
    if (isAuthenticationRequired(activity)) {
      returnToAuthentication(activity)
      // Returning here skips the passcode checks and the invalidation check for an activity that
      // is already being closed.
      return
    }
    // A set pendingUnlock skips the prompt for exactly one resume and is then cleared.
    if (mPasscodeConfirmationEnforcer.pendingUnlock) {
      // Just clear the pending unlock flag.
      mPasscodeConfirmationEnforcer.pendingUnlock = false
    } else if (!mPasscodeConfirmationEnforcer.passcodeShowing) {
      // Do not show the passcode confirmation prompt on an authentication activity.
      val isAuthActivity = if (activity is BaseActivity) activity.isAuthenticationActivity() else false
      if (!isAuthActivity) {
        var sessionExpiryConfig = mPasscodeConfirmationEnforcer.screenLockManager.getScreenLock().sessionExpiry
        if (sessionExpiryConfig.getPolicy() == SessionExpiry.Policy.UNKNOWN) {
          // An UNKNOWN policy falls back to the default expiry period from AppConst.
          sessionExpiryConfig = SessionExpiry(AppConst.DEFAULT_PASSCODE_EXPIRY_MS)
        }
        when (sessionExpiryConfig.getPolicy()) {
          SessionExpiry.Policy.UPON_BACKGROUND -> {
            if (mPasscodeConfirmationEnforcer.isActive) {
              // Only prompt when the passcode is active
              mPasscodeConfirmationEnforcer.showPasscodeConfirmation(activity)
            }
          }
          SessionExpiry.Policy.AFTER_PERIOD_AFTER_BACKGROUND -> {
            sessionExpiryConfig.expiryPeriod?.let { expiryPeriod ->
              if (expiryPeriod >= 0) {
                // Example: with expiryPeriod 60000, pauseTime 1000000 and a current time of
                // 1070000, passedTime is 70000, which is over 60000, so the prompt is shown. A
                // pauseTime of 0 means no pause has been recorded, so no prompt is shown.
                val passedTime = System.currentTimeMillis() - mPasscodeConfirmationEnforcer.pauseTime
                // Timeout is passed, passcode confirm required
                if (mPasscodeConfirmationEnforcer.pauseTime > 0 && passedTime > expiryPeriod) {
                  mPasscodeConfirmationEnforcer.showPasscodeConfirmation(activity)
                }
              }
            }
          }
          else -> {
          }
        }
      }
    }
    // Check the session invalidation flag upon resuming.
    mUserSessionEnforcer.currentSession?.also {
      // Resume is where a pending invalidation is acted on. onAccountChanged logs out, but only if
      // the app is in the foreground.
      if (mUserSessionEnforcer.sessionInvalidated) {
        onAccountChanged(it)
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {
    // No pause time is recorded while the prompt is showing or on authentication activities, so
    // those pauses do not restart the expiry timer.
    if (!mPasscodeConfirmationEnforcer.passcodeShowing) {
      val authActivity = if (activity is BaseActivity) activity.isAuthenticationActivity() else false
      if (!authActivity) {
        mPasscodeConfirmationEnforcer.recordPauseTime()
      }
    }
  }

  override fun onActivityStarted(activity: Activity) {
    activityRef = WeakReference(activity)
  }

  override fun onAccountChanged(account: AccountSession) {
    logoutFromCurrentActivity(account.identifier, null)
  }

  override fun onUserSessionInvalidated(account: AccountSession, error: String) {
    logoutFromCurrentActivity(account.identifier, error)
  }

  private fun logoutFromCurrentActivity(identifier: String?, cause: String?) {
    activityRef?.get()?.let {
      // In the background no logout is started. The sessionInvalidated check in onActivityResumed
      // can start it later.
      if (!mApplicationStateMonitor.inBackground) {
        logout(identifier, null, it, cause, null)
      }
    }
  }

  override fun onPasscodeRequired(identifier: String?,
                                  sessionId: String?,
                                  activity: Activity,
                                  onSuccess: () -> Unit) {
    // Unlike the listener paths, this passes the session id and onSuccess. onSuccess runs only if
    // every clearing step succeeds.
    logout(identifier, sessionId, activity, null, onSuccess)
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
