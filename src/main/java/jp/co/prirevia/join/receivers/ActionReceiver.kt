/*
 * Handles taps on notification actions. After injection it reads an integer "action" extra. It
 * handles the remind action itself and queues the other listed actions as background work for
 * QuickActionService. The remind path either rebroadcasts the wrapped original intent through the
 * local broadcaster, or cancels the notification and schedules an alarm for the original intent.
 */
package jp.co.prirevia.join.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.core.app.JobIntentService

import app.util3.LocalBroadcaster

import dagger.android.AndroidInjection as Injector

import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.service.QuickActionService

import javax.inject.Inject

import androidx.core.app.NotificationManagerCompat

public class ActionReceiver : BroadcastReceiver() {

  @Inject lateinit var notifyAppService: NotificationApplicationService

  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    // Must run first so that notifyAppService is set; reading the lateinit field before injection
    // throws.
    Injector.inject(this, context)

    // A missing or non-Int extra ends handling without doing anything.
    val action = intent.getSerializableExtra("action") as? Int ?: return

    // 1 is the remind action; 0, 2 and 3 are handed over to QuickActionService
    when (action) {
      1 -> {
        val reNotifyReceived = intent.getBooleanExtra("should_re_notify", false)
        if (reNotifyReceived) {
          val originalIntent = intent.getParcelableExtra<Parcelable>("original_intent") as? Intent
          if (originalIntent != null) {
            LocalBroadcaster.getInstance().dispatch(originalIntent)
          }
          return
        }

        // Without an id there is nothing to cancel, so the -1 fallback stops here.
        val notificationId = intent.getIntExtra("notification_id", -1)
        if (notificationId == -1) {
          return
        }

        val originalIntent = intent.getParcelableExtra<Intent>("original_intent") ?: return
        NotificationManagerCompat.from(context).cancel(notificationId)
        if (notifyAppService.isNotificationSystemEnabled()) {
          notifyAppService.scheduleNotificationAlarm(context, originalIntent)
        }
      }

      0, 2, 3 -> {
        val jobId = 2
        JobIntentService.enqueueWork(context, ComponentName(context, QuickActionService::class.java), jobId, intent)
      }
    }
  }
}
