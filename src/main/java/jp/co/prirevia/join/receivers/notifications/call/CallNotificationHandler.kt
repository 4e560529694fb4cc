/*
 * Turns incoming call broadcast intents into call screens, a foreground call service or
 * notifications. handleIntent checks the extras and packs them into a MivaLiaMessage. It passes
 * that message to every registered CallObserver and then to CallApplicationService, and only goes
 * on when the service accepts it. It then branches on the call type code: "0" starts an incoming
 * call, "1" shows a missed-call notification, and "2" and "3" remove the ongoing call
 * notification. CallNotificationHelper derives the ongoing notification id from the group id, or
 * from the user id when there is no group, so builds and cancels always match the same
 * notification.
 */
package jp.co.prirevia.join.receivers.notifications.call

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.notifications.NotificationConfigurator
import app.mivalia.MivaLiaMessage
import account.AccountRegistry
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallApplicationService
import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.receivers.notifications.createRemindAction
import jp.co.prirevia.join.receivers.notifications.setVibratePattern
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph, but the helper and the observer list live in the companion
 * object, so every instance shares them.
 */
@Singleton
class CallNotificationHandler @Inject constructor(
  private val notificationManager: JoinNotificationManager,
  private val notificationService: NotificationApplicationService,
  private val callApplicationService: CallApplicationService,
  var joinAccountManager: AccountRegistry,
  private val logger: Logger,
) : NotificationConfigurator() {

  companion object {
    /**
     * Shared helper, used by handleIntent and available to other callers through the companion
     * object.
     */
    val helper = CallNotificationHelper()
    /**
     * Observers notified of each accepted, well-formed call message;
     * CallNotificationHelper.addObserver fills this list and skips duplicates.
     */
    val observers = arrayListOf<CallObserver>()
  }

  /**
   * When the observed lifecycle reaches ON_START, cancels the notification whose id is group C's
   * own id.
   */
  val lifeCycleObserver = object : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
      notificationManager.cancel(JoinNotification.Group.C.id)
    }
  }

  override val channelId: String get() = "ACTION_CALL_NOTIFICATION"

  override fun handleIntent(context: Context, intent: Intent) {
    logger.info("CNH: Handling call notification intent.")
    val errors = arrayListOf<String>()
    // Only the XMPP call intent type is accepted. Because the inner when stops at its first match,
    // a missing call type hides a missing user id, so at most one error is reported for that case.
    when (intent.getStringExtra("EXTRA_CALL_NOTIFICATION_INTENT_TYPE")) {
      "EXTRA_CALL_XMPP_NOTIFICATION" -> {
        when {
          intent.getStringExtra("EXTRA_CALL_TYPE") == null -> errors.add("type extra missing")
          intent.getStringExtra("EXTRA_CALL_USER_ID") == null -> errors.add("user id extra missing")
        }
      }
      else -> {
        errors.add("unknown intent action")
      }
    }
    if (errors.isNotEmpty()) {
      logger.warn("CallManager received an event but " +
          "data is missing from the intent: $errors")
    }
    // Any error ends handling before observers or the call service see the message.
    if (errors.isNotEmpty()) return


    // Optional extras that are missing become empty strings, so observers and the call service
    // never receive nulls.
    val callMessage = MivaLiaMessage(
      type = intent.getStringExtra("EXTRA_CALL_TYPE") ?: "",
      userId = intent.getStringExtra("EXTRA_CALL_USER_ID") ?: "",
      callId = intent.getStringExtra("EXTRA_CALL_ID") ?: "",
      mediaType = intent.getStringExtra("EXTRA_CALL_MEDIA_TYPE") ?: "",
      userName = intent.getStringExtra("EXTRA_CALL_USER_NAME") ?: "",
      userAvatarUrl = intent.getStringExtra("EXTRA_CALL_AVATAR_URL") ?: "",
      participantId = intent.getStringExtra("EXTRA_CALL_PARTICIPANT_ID") ?: "",
      chatId = intent.getStringExtra("EXTRA_CALL_CHAT_ID") ?: "",
      groupJid = intent.getStringExtra("EXTRA_CALL_GROUP_JID") ?: "",
      callStatus = intent.getStringExtra("EXTRA_CALL_STATUS") ?: "",
      recordId = intent.getStringExtra("EXTRA_RECORDING_ID") ?: ""
    )

    // Observers run before processCallMessage, so they see every well-formed message, including
    // ones the service then rejects.
    observers.forEach {
      it.onCallMessage(callMessage)
    }

    // A false result from the call service stops all UI work: no activity, service or notification
    // changes.
    if (!callApplicationService.processCallMessage(callMessage)) return

    when (intent.getStringExtra("EXTRA_CALL_NOTIFICATION_INTENT_TYPE")) {
      "EXTRA_CALL_XMPP_NOTIFICATION" -> {
        val messageType = intent.getStringExtra("EXTRA_CALL_TYPE") ?: return
        val userId = intent.getStringExtra("EXTRA_CALL_USER_ID") ?: return
        val groupId = intent.getStringExtra("EXTRA_CALL_GROUP_JID")
        // Group calls are keyed by the group id and one-to-one calls by the user id. This matches
        // the contactJid choice in buildOngoingCallNotification, so the cancels below remove the
        // notification built there.
        val entityId = groupId ?: userId
        when (messageType) {
          "0" -> {
            // This is true only when the user id is non-empty and the active account's userId
            // contains it. With no active account the result is false, so the call is treated as
            // incoming.
            val isOwnCall = userId.isNotEmpty() &&
                joinAccountManager.findActiveAccount()?.userId?.contains(userId) == true

            // the message is about the current user's own call, so no notification is shown
            val isOnGoingOutGoingMessage = isOwnCall

            if (isOnGoingOutGoingMessage) { return }
            logger.info("CNH: Showing incoming call notification")

            val callType = JoinCallStatus.INCOMING
            // The call screen is opened before the media type is read. As a result, the activity
            // is started even when the media type extra is missing and the method returns at the
            // next step.
            context.startActivity(CallActivity.createIntent(
              context = context,
              callType = callType,
              mediaType = RtcMediaType.AUDIO,
              remoteTenants = listOf(userId),
              callToGroupId = groupId
            ))

            val callMediaType = intent.getStringExtra("EXTRA_CALL_MEDIA_TYPE") ?: return
            // Only the exact string "video" selects video. Any other value, including "", falls
            // back to audio.
            val mediaType = if (callMediaType == "video") {
              RtcMediaType.VIDEO
            } else {
              RtcMediaType.AUDIO
            }

            // Below API 31 the service is started directly.
            // ForegroundServiceStartNotAllowedException only exists from API 31, so it is caught
            // only in the other branch.
            if (Build.VERSION.SDK_INT < 31) { // Before Android 12
              CallOngoingService.starter.start(
                context = context,
                callType = callType,
                callMediaType = mediaType,
                remoteTenants = listOf(userId),
                groupId = groupId
              )
            } else { // Android 12 or greater
              try {
                CallOngoingService.starter.start(
                  context = context,
                  callType = callType,
                  callMediaType = mediaType,
                  remoteTenants = listOf(userId),
                  groupId = groupId
                )
              } catch (e: ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start foreground service

                val incomingCallNotification =
                  notificationManager.buildNotification(JoinNotification.Type.INCOMING_CALL, JoinNotification.Group.C)
                // Fallback when the system refuses a foreground service start: a high-priority
                // ongoing notification with a full-screen intent stands in for the service.
                helper.buildOngoingCallNotification(
                  notification = incomingCallNotification,
                  context = context,
                  incoming = true,
                  callStatus = callType,
                  callMediaType = mediaType,
                  remoteTenantId = userId,
                  groupId = groupId,
                  fullScreenIntent = true
                )
                notificationManager.show(incomingCallNotification)
              }
            }
          }
          "1" -> {
            logger.info("CNH: Call canceled")
            // If the name extra is absent, "A user" is used. An empty string passes through
            // unchanged and later selects the generic missed-call text.
            val userFullName = intent.getStringExtra("EXTRA_CALL_USER_NAME") ?: "A user"
            val callId = intent.getStringExtra("EXTRA_CALL_ID") ?: return
            // The missed-call notification is shown before the ringing notification for the same
            // user or group is removed.
            showMissedCallNotification(context, callId, userId, userFullName)
            notificationManager.cancel(helper.ongoingNotificationId(entityId))
          }
          "2" -> {
            notificationManager.cancel(helper.ongoingNotificationId(entityId))
            if (!notificationService.areNotificationsEnabled()) return
          }
          "3" -> {
            logger.info("CNH: Stop ringing call message")
            notificationManager.cancel(helper.ongoingNotificationId(entityId))
          }
        }
      }
    }
  }

  /**
   * Builds and identifies ongoing call notifications. It keeps no state of its own, but
   * addObserver writes to the shared companion list.
   */
  class CallNotificationHelper {

    fun buildOngoingCallNotification(
      notification: JoinNotification,
      context: Context,
      incoming: Boolean,
      callStatus: JoinCallStatus,
      callMediaType: RtcMediaType,
      remoteTenantId: String?,
      groupId: String?,
      fullScreenIntent: Boolean = false
    ) {
      // A notification needs either a group id or a user id. When both are null, the
      // JoinNotification is left untouched.
      if (groupId == null && remoteTenantId == null) return
      // If groupId is null, the check above guarantees remoteTenantId is not null here.
      val contactJid = groupId ?: remoteTenantId!!

      // The id also serves as the PendingIntent request code below, so each contact or group gets
      // its own PendingIntent.
      notification.id = ongoingNotificationId(contactJid)
      val remoteUserJid = remoteTenantId
      val remoteGroupName = groupId
      // A null user id becomes an empty tenant list rather than a list holding null.
      val remoteTenantIds = if (remoteUserJid == null) listOf() else listOf(remoteUserJid)
      val activityIntent = CallActivity.createIntent(
        context = context,
        callType = callStatus,
        mediaType = callMediaType,
        remoteTenants = remoteTenantIds,
        callToGroupId = remoteGroupName
      )

      // adds FLAG_IMMUTABLE unless the flags already request mutability
      val mutableFlag = if (Build.VERSION.SDK_INT < 31) 0 else PendingIntent.FLAG_MUTABLE
      val pendingIntent = PendingIntent.getActivity(
        context,
        notification.id,
        activityIntent,
        if (PendingIntent.FLAG_CANCEL_CURRENT != mutableFlag) {
          PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
          PendingIntent.FLAG_CANCEL_CURRENT
        }
      )

      val builder = notification.builder
      builder.setSmallIcon(R.drawable.ic_join_notification)

      builder.setColor(ContextCompat.getColor(context, R.color.primary_color))
      builder.setContentTitle(context.getString(R.string.app_name))

      // Incoming calls get audio- or video-specific text. Every outgoing or other status uses the
      // generic calling text, whatever the media type.
      builder.setContentText(context.getString(
        when {
          incoming && callMediaType == RtcMediaType.AUDIO -> {
            R.string.join_call_status_incoming_audio_notification
          }
          incoming && callMediaType == RtcMediaType.VIDEO -> {
            R.string.join_call_status_incoming_video_notification
          }
          else -> R.string.join_call_status_calling
        }
      ))
      builder.setContentIntent(pendingIntent)

      // Only the foreground-service fallback passes true, which lets the call screen open over the
      // lock screen.
      if (fullScreenIntent) {
        builder.setFullScreenIntent(pendingIntent, true)
      }

      builder.setCategory(Notification.CATEGORY_CALL)
      builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      builder.setOngoing(true)
      // Incoming calls ring at high priority, while outgoing ongoing calls stay at low priority.
      builder.setPriority(if (incoming) {
        NotificationCompat.PRIORITY_HIGH
      } else {
        NotificationCompat.PRIORITY_LOW
      })

      if (incoming) builder.setVibratePattern(context)

      // Rebuilding the notification under the same id updates it without vibrating again.
      builder.setOnlyAlertOnce(true)
    }

    fun addObserver(observer: CallObserver) {
      if (!observers.contains(observer)) {
        observers.add(observer)
      }
    }

    /**
     * The id is the hash of the pair id, group C's key and "ongoing". For pairId "g1" it hashes
     * "g1" + key + "ongoing", so the same id always gives the same notification id.
     */
    internal fun ongoingNotificationId(pairId: String): Int = (
        pairId +
            JoinNotification.Group.C.key +
            "ongoing"
        ).hashCode()
  }

  /**
   * Shows a per-caller missed-call notification with a remind action, then a group summary for
   * group C. Nothing is shown when notifications are disabled.
   */
  fun showMissedCallNotification(
    context: Context,
    callId: String,
    fromJid: String,
    name: String,
  ) {
    // This intent carries exactly the extras that handleIntent's checks require (intent type, call
    // type "1", user id) plus the call id and name. It is handed to the remind action.
    val missedCallIntent = Intent("ACTION_CALL_NOTIFICATION").apply {
      putExtra("EXTRA_CALL_NOTIFICATION_INTENT_TYPE", "EXTRA_CALL_XMPP_NOTIFICATION")
      putExtra("EXTRA_CALL_TYPE", "1")
      putExtra("EXTRA_CALL_ID", callId)
      putExtra("EXTRA_CALL_USER_ID", fromJid)
      putExtra("EXTRA_CALL_USER_NAME", name)
    }

    if (!notificationManager.areNotificationsEnabled()) {
      logger.info("Missed call notification received, " +
          "but notifications are disabled - ignoring.")
    } else {
      val notificationType = JoinNotification.Type.MISSED_CALL

      val notificationGroup = JoinNotification.Group.C

      val missedCallNotification = notificationManager
        .buildNotification(notificationType, notificationGroup)
      // The id is built from the caller id and group key without the "ongoing" suffix. Repeat
      // missed calls from the same caller therefore replace one notification instead of stacking,
      // and use a different string than the ongoing call id.
      missedCallNotification.id = (fromJid + notificationGroup.key).hashCode()
      val notificationId = missedCallNotification.id

      // The call id travels as an extra so the calls page can identify which missed call was
      // tapped.
      val activityIntent = HomeActivity.navigator.createIntent(context, HomePage.CALLS).apply {
        putExtra("EXTRA_MISSED_CALL_ID", callId)
      }
      // adds FLAG_IMMUTABLE unless the flags already request mutability
      val mutableFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_MUTABLE
      // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for this caller and refreshes its
      // extras, so the newest call id wins.
      val flags = if (PendingIntent.FLAG_UPDATE_CURRENT != mutableFlag) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
      val pendingIntent = PendingIntent.getActivity(
        context, notificationId, activityIntent, flags
      )

      val builder = missedCallNotification.builder
      // The superclass configuration is applied to this builder first, and the specific fields
      // below are set after it.
      configure(builder, context, notificationService)

      builder.setContentTitle(context.getString(R.string.app_name))
      builder.setAutoCancel(true)

      // An empty name uses the generic missed-call text. Otherwise the name is formatted into the
      // r1 string.
      val text = if (name.isEmpty()) {
        context.getString(R.string.missed_call)
      } else {
        context.getString(R.string.r1).format(name)
      }
      builder.setContentText(text)
      builder.setContentIntent(pendingIntent)
      builder.setPriority(NotificationCompat.PRIORITY_MAX)
      builder.addAction(createRemindAction(
        context,
        missedCallIntent,
        missedCallNotification.id,
        shouldReNotify = notificationService.isNotificationSystemEnabled()
      ))

      // The child is posted before its summary, so the group summary always has a member.
      notificationManager.show(missedCallNotification)

      // notification summary
      val summaryNotification = notificationManager.buildNotification(
        missedCallNotification.type,
        missedCallNotification.group
      )

      val missedCallIntentTapped = HomeActivity.navigator.createIntent(context, HomePage.CALLS)
      val summaryFlags = if (PendingIntent.FLAG_CANCEL_CURRENT != mutableFlag) {
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_CANCEL_CURRENT
      }
      // The request code is the notification type id rather than the caller id, so every missed
      // call shares one summary PendingIntent. FLAG_CANCEL_CURRENT replaces it each time.
      val summaryPendingIntent = PendingIntent.getActivity(
        context,
        missedCallNotification.type.id,
        missedCallIntentTapped,
        summaryFlags
      )

      // The summary shows a fixed text, so it never includes caller names.
      val summaryText = context.getString(R.string.join_notification_body_a_hidden)
      val summaryBuilder = summaryNotification.builder
      configure(summaryBuilder, context, notificationService)

      summaryBuilder.setContentTitle(context.getString(R.string.app_name))
      summaryBuilder.setContentText(summaryText)
      summaryBuilder.setContentIntent(summaryPendingIntent)
      summaryBuilder.setGroupSummary(true)
      // The summary takes the id from summaryId, separate from the per-caller ids, so later missed
      // calls update one summary.
      summaryNotification.id = summaryNotification.summaryId()
      notificationManager.show(summaryNotification)
    }
  }


  /**
   * Receives each validated call message from handleIntent. Register implementations through
   * CallNotificationHelper.addObserver.
   */
  interface CallObserver {
    fun onCallMessage(message: MivaLiaMessage)
  }
}
