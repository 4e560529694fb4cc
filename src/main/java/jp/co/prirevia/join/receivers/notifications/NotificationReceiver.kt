/*
 * Routes locally broadcast notification intents to handlers by intent action. The constructor
 * fills a map from action string to handler. registerInstance subscribes this receiver to the
 * local broadcaster for exactly those actions. onReceive then looks up the handler for each
 * incoming intent and passes it the context and intent. The filter is built from the map's keys,
 * so the map must be complete before registration, which the init block ensures.
 */
package jp.co.prirevia.join.receivers.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util3.LocalBroadcaster

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.prirevia.join.receivers.notifications.call.CallNotificationHandler
import jp.co.prirevia.join.receivers.notifications.chat.ChatNotificationHandler
import jp.co.prirevia.join.receivers.notifications.evmeria.EvmeRiaNotificationHandler
import jp.co.prirevia.join.receivers.notifications.contact.ContactNotificationHandler
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import jp.co.prirevia.join.receivers.notifications.message.MessageNotificationHandler
import jp.co.prirevia.join.receivers.notifications.user.UserNotificationHandler

import logging.Logger

import app.notifications.NotificationConfigurator

import tracker.TrackerNotificationHandler

@Singleton class NotificationReceiver @Inject constructor(
  val logger: Logger,
  messageNotificationHandler: MessageNotificationHandler,
  callNotificationHandler: CallNotificationHandler,
  trackerNotificationHandler: TrackerNotificationHandler,
  groupActionNotificationHandler: GroupActionNotificationHandler,
  userNotificationHandler: UserNotificationHandler,
  chatNotificationHandler: ChatNotificationHandler,
  contactNotificationHandler: ContactNotificationHandler,
  caseNotificationHandler: EvmeRiaNotificationHandler
) : BroadcastReceiver() {

  /**
   * Each action maps to one handler; assigning a key twice would keep only the last handler.
   */
  val handlers: HashMap<String, NotificationConfigurator> = hashMapOf()

  init {
    handlers["jp.co.prirevia.xmpp.message.received"] = messageNotificationHandler
    handlers["ACTION_CALL_NOTIFICATION"] = callNotificationHandler
    handlers["ACTION_NOTIFICATION_CASE_LOCATION_TRACKER_STOPPED"] =
        trackerNotificationHandler
    handlers["ACTION_GROUP_NOTIFICATION"] =
        groupActionNotificationHandler
    handlers["ACTION_NAME_UPDATE_NOTIFICATION"] = userNotificationHandler
    handlers["ACTION_CHAT_NOTIFICATION"] = chatNotificationHandler
    handlers["ACTION_CONTACT_UPDATE_NOTIFICATION"] =
        contactNotificationHandler
    handlers["ACTION_CASE_UPDATE_NOTIFICATION"] =
        caseNotificationHandler
  }

  /** Receives, through the app's local broadcaster, every action that has a handler. */
  fun registerInstance(broadcaster: LocalBroadcaster) {
    // The filter copies the keys at call time, so handlers added afterwards are not subscribed.
    broadcaster.registerReceiver(this, IntentFilter().apply { handlers.keys.forEach { addAction(it) } })
  }

  override fun onReceive(context: Context, intent: Intent) {
    // A null action also misses the map and falls through to the warning.
    val handler = handlers[intent.action]
    if (handler == null) {
      logger.warn("Invalid message on Notification receiver.")
    } else {
      handler.handleIntent(context, intent)
    }
  }
}
