/*
 * Holds notification-building helpers. One loads a circular avatar through a background task
 * runner and sets it as the large icon. Another applies a vibration pattern from resources, and a
 * third builds a remind action. The avatar helper calls its finish callback from the load result,
 * or at once when there is no topic, so work that needs the icon belongs in that callback.
 */
package jp.co.prirevia.join.receivers.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import app.task2.BackgroundTaskRunner

import app.notification2.ChannelConfig.Listener as ResultHolder

import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions
import app.notification2.BitmapLoader as BitmapFetchTask
import app.notification2.ChannelConfig as BitmapLoader
import app.notification2.ImageLoadCallback
import com.bumptech.glide.request.RequestFutureTarget
import app.glide.transform.GlideCircleTransform

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity
import jp.co.prirevia.join.receivers.ActionReceiver

import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

fun NotificationBuilder.setAvatar(
  context: Context,
  backgroundService: BackgroundTaskRunner,
  topic: String?,
  onFinishCallback: () -> Unit
) {
  if (topic != null) {
    // The icon is set only for a non-null bitmap, but the callback runs either way so the caller
    // can go on.
    val result = ResultHolder<Bitmap> { avatar ->
      if (avatar != null) setLargeIcon(avatar)
      onFinishCallback()
    }
    val loader = BitmapLoader(context, topic, backgroundService, result)
    // Requests the avatar at the large icon size; the background runner waits for it
    val iconSize = loader.context.resources.getDimensionPixelSize(R.dimen.notification_large_icon_size)
    val request = Glide.with(loader.context).asBitmap().load(loader.topic)
      .apply(RequestOptions().override(iconSize, iconSize).transform(GlideCircleTransform()))
    // The same future target is registered as listener and as target, so it learns of both success
    // and failure before it is handed to the runner.
    val target = RequestFutureTarget<Bitmap>(iconSize, iconSize)
    request.addListener(target).into(target)
    backgroundService.startTaskWithResult(BitmapFetchTask(target), ImageLoadCallback(loader, target))
  } else {
    onFinishCallback()
  }
}

fun NotificationBuilder.setVibratePattern(context: Context) =
  apply {
    // Resources hold int arrays but setVibrate takes long[], so each value is widened.
    val vibratePattern =
      context.resources.getIntArray(R.array.notification_vibration_pattern).map { it.toLong() }
        .toLongArray()
    setVibrate(vibratePattern)
  }

fun createRemindAction(
  context: Context,
  originalIntent: Intent,
  notificationId: Int,
  shouldReNotify: Boolean
): NotificationAction {
  val intent: Intent
  // FLAG_IMMUTABLE is added unless the flag equals the mutability flag of this platform
  val mutableFlag = if (Build.VERSION.SDK_INT < 31) 0 else PendingIntent.FLAG_MUTABLE
  // CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so the new extras
  // take effect.
  val flags = if (PendingIntent.FLAG_CANCEL_CURRENT != mutableFlag) {
    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
  } else {
    PendingIntent.FLAG_CANCEL_CURRENT
  }
  // This broadcast carries no should_re_notify extra, so ActionReceiver reads false and takes its
  // cancel-and-schedule path for action 1.
  val pendingIntent = if (shouldReNotify) {
    intent = Intent(context, ActionReceiver::class.java)
    intent.putExtra("action", 1)
    intent.putExtra("notification_id", notificationId)
    intent.putExtra("original_intent", originalIntent)
    // The offset request code gives one PendingIntent per notification id, e.g. id 7 gives code
    // 120 in either branch.
    PendingIntent.getBroadcast(context, notificationId + 113, intent, flags)
  } else {
    intent = Intent(context, NotificationSettingsActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("original_intent", originalIntent)
    PendingIntent.getActivity(context, notificationId + 113, intent, flags)
  }
  return NotificationAction(
    R.drawable.ic_alarm,
    context.getString(R.string.join_notification_action_remind),
    pendingIntent
  )
}
