/*
 * Registers this device for push messages. fetchRegistrationInfo suspends on the Firebase
 * instance-ID task and turns its id and token, plus OS version and device model, into a
 * DeviceInfo. registerDevice requires an active account, then runs that fetch on an IO coroutine
 * and hands the result to the device repository. Failures are logged rather than thrown.
 */
package jp.co.prirevia.join.infrastructure.service.notification

import android.os.Build
import crash.CrashReporter
import app.device.DeviceInfo
import logging.Logger
import account.AccountRegistry
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import device2.DeviceRepositoryHolder
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class PushNotificationRegistrationManager @Inject constructor(
  private val registerDeviceUseCase: DeviceRepositoryHolder,
  private val firebaseInstanceId: FirebaseInstanceId,
  private val accountManager: AccountRegistry,
  private val logger: Logger,
) {

  /**
   * Wraps the callback-based Firebase task in a suspending call. It yields null when the task
   * fails, and a DeviceInfo on success with a result.
   */
  suspend fun fetchRegistrationInfo(): DeviceInfo? {
    return suspendCoroutine { continuation ->
      firebaseInstanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
        override fun onComplete(task: Task<InstanceIdResult>) {
          if (!task.isSuccessful) {
            logger.warn("PushRegistration: Failed to obtain FirebaseInstance's instanceId.", task.exception)

            // Only a present exception is sent to the crash reporter; the warning above is logged
            // either way.
            task.exception?.also { CrashReporter.getInstance().logException(it) }

            // The return keeps the success path from running: a suspendCoroutine continuation may
            // resume only once, and a second resume throws IllegalStateException.
            continuation.resume(null)
            return
          }

          val result = task.result
          if (result != null) {
            val id = result.id
            val token = result.token
            val platformVersion = Build.VERSION.SDK_INT.toString()
            // Capped at 30 characters: a 12-character brand, a space and a 25-character model make
            // 38, trimmed to the first 30.
            val platformModel = "${Build.BRAND} ${Build.MODEL}".take(30)

            return@onComplete continuation.resume(DeviceInfo(deviceId = id, token = token, osVersion = platformVersion, deviceModel = platformModel))
          }
        }
      })
    }
  }

  /**
   * Returns at once and the result is not reported to the caller; the fetch and save run later on
   * the IO dispatcher.
   */
  fun registerDevice() {
    if (accountManager.findActiveAccount() == null) {
      logger.warn("PushRegistration: Attempted to register device without an active account.")
      return
    }

    logger.info("PushRegistration: Attempting to register device.")

    CoroutineScope(Dispatchers.IO).launch {
      val registerInfo = fetchRegistrationInfo()
        ?: return@launch logger.warn("PushRegistration: Failed to obtain the result from FirebaseInstance.instanceId task.")

      // Reached only when the fetch produced a DeviceInfo; a null result ends the coroutine after
      // the warning above.
      registerDeviceUseCase.deviceRepository.saveSettingsEntry(registerInfo)
    }
  }

}
