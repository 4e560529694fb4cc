/*
 * Turns "message received" broadcasts into chat and clinical-case notifications, unless the app is
 * in the foreground, the chat is open, notifications are off or the chat is muted. handleIntent
 * runs the filters, then starts a coroutine that calls blockChat, loads the chat and builds a
 * MessageData from the intent extras. processNotification then picks a string resource from the
 * template and type maps, adds reply, patient and remind actions, and shows the notification and a
 * group summary. The lifecycle observer and currentChatJid are shared state, set from outside,
 * that handleIntent reads on every message.
 */
package jp.co.prirevia.join.receivers.notifications.message

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.task2.BackgroundTaskRunner
import app.chat.BlockChatUseCase
import chat.domain.Chat as UserChat
import app.domain.provider.UserByPhoneFetcher
import logging.Logger
import app.messages.MessageTypeSets
import app.notifications.NotificationActionBuilder
import app.notifications.NotificationConfigurator
import app.ui.util.getLocalPart
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseEventInfo
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.domain.usecase.chat.GetChatUseCase
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.receivers.ActionReceiver
import jp.co.prirevia.join.receivers.notifications.NotificationActionType
import jp.co.prirevia.join.receivers.notifications.createRemindAction
import jp.co.prirevia.join.receivers.notifications.setAvatar
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.MissingFormatArgumentException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles "Message received" intents and shows the corresponding message notifications.
 */
@Singleton
class MessageNotificationHandler @Inject constructor(
        private val logger: Logger,
        private val backgroundService: BackgroundTaskRunner,
        private val notificationManager: JoinNotificationManager,
        private val notificationService: NotificationApplicationService,
        private val refreshChatUseCase: BlockChatUseCase,
        private val getChatUseCase: GetChatUseCase,
        private val getUserByIdUseCase: UserByPhoneFetcher
) : NotificationConfigurator() {

    /**
     * Written only by lifecycleObserver. It is true between ON_START and ON_STOP, and while true
     * handleIntent shows no notification at all.
     */
    private var isInForeground = false

    /**
     * Only has an effect once it is added to a lifecycle. On ON_START it also cancels the
     * notifications with the Group A and Group B ids. Notifications left from the background are
     * cleared when the app comes forward.
     */
    val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_START -> {
                    notificationManager.cancel(JoinNotification.Group.A.id)
                    notificationManager.cancel(JoinNotification.Group.B.id)
                    isInForeground = true
                }
                Lifecycle.Event.ON_STOP -> isInForeground = false
                else -> { /* Do nothing. */ }
            }
        }
    }

    /**
     * Also the intent action that logAndProcessMessageIntent requires and the action of the remind
     * intent, so all three must stay the same string.
     */
    override val channelId: String
        get() = "jp.co.prirevia.xmpp.message.received"

    /**
     * Set from outside this class. When it exactly equals the intent's "chat_jid", the message
     * gets no notification, so a chat that is already on screen is not notified again.
     */
    var currentChatJid: String? = null

    /**
     * Each check below only raises the ignore flag instead of returning. A missing "chat_jid" is
     * the one case that returns at once, before any work.
     */
    override fun handleIntent(context: Context, intent: Intent) {
        val chatJid = intent.getStringExtra("chat_jid") ?: return
        var shouldIgnoreMessage = false
        if (!notificationService.areNotificationsEnabled()) {
            shouldIgnoreMessage = true
        }
        if (!notificationManager.isChannelReady()) {
            shouldIgnoreMessage = true
        }
        // Ignore messages while the app is in the foreground or the chat is already open.
        if (isInForeground) {
            shouldIgnoreMessage = true
        }
        if(currentChatJid?.equals(chatJid) == true) {
            shouldIgnoreMessage = true
        }

        // Also logs why the intent is rejected: a wrong action, a channel that is not ready, or a
        // group accept or kick type.
        if (logAndProcessMessageIntent(intent)) {
            shouldIgnoreMessage = true
        }
        // A new Main-dispatcher scope is created for each intent and is not kept or cancelled
        // here, so the work outlives this call.
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // Runs before the ignore check, so blockChat is called on the JID's local part even
            // for messages that show no notification.
            refreshChatUseCase.blockChat(chatJid.getLocalPart())
            if(shouldIgnoreMessage) return@launch
            // Looked up by the local part of the JID, the same key given to blockChat.
            val currentUserChat: UserChat? = getChatUseCase.getChat(chatJid.getLocalPart())
            if (currentUserChat == null) {
                logger.error("Invalid message notification received - chatJid not found: $chatJid")
                return@launch
            }

            // A muted chat ends here with no log and no notification.
            if (!currentUserChat.isMuted) {
                val messageNotification: MessageData? = buildMessageNotification(context, intent, currentUserChat)
                if (messageNotification == null) {
                    return@launch
                }
                // The "from" extra, kept as caseId, is used as a user id. The fetched user's
                // avatar URL goes into subtitle, which setAvatar later loads. If there is no
                // caseId or no user, subtitle becomes null.
                messageNotification.subtitle = messageNotification.caseId?.let { from -> getUserByIdUseCase.fetchUserById(from)?.avatarUrl }
                processNotification(context, messageNotification)
            }
        }
    }

    /**
     * Process last message notification to be displayed on device's notification panel.
     *
     * @param context application context.
     */
    private fun processNotification(context: Context, data: MessageData) {
        // For text and reply templates the shown text is the intent's "body" extra
        // (caseEventType), or empty. For every other template it is the raw content.
        var localizedMessageContent = if (I18nTemplate.TEXT_MESSAGE.template == data.template || I18nTemplate.REPLY_MESSAGE.template == data.template) data.caseEventType ?: ""
                                        else data.rawMessageContent
        // Templates starting with "e" or "c" (except clinical cases) are shown from the string resource of the same name.
        if (data.template.startsWith("e") || data.template.startsWith("c") && data.template != I18nTemplate.CLINICAL_CASE.template) {
            val identifier = context.resources.getIdentifier(data.template.lowercase(Locale.getDefault()), "string", context.packageName)
            if (identifier > 0) {
                localizedMessageContent = context.getString(identifier)
            }
        }
        // Only the first line is kept, for example "Hi\nsee you" becomes "Hi".
        val processedContent = localizedMessageContent
                .split("\n")
                .first()
        // Makes "image/png", "image/jpeg" and similar types into the single key "image" used by
        // the type-based text maps.
        if (data.messageType.startsWith("image/")) {
            data.messageType = "image"
        }
        // The body resource is chosen in order. Clinical cases use the case-event type map,
        // falling back to the generic case-updated string when there is no event or its type is
        // not mapped. Other messages use the template map, in its visible or hidden form depending
        // on whether content may be shown.
        var bodyResId: Int? = if (data.template == I18nTemplate.CLINICAL_CASE.template) {
           data.caseEvent?.let {
               if (NotificationTextMaps.caseEventTextByType.containsKey(it.type))
                   NotificationTextMaps.caseEventTextByType[data.caseEvent!!.type]
               else
                   R.string.join_chat_last_case_updated
           } ?: R.string.join_chat_last_case_updated
        } else if (notificationService.canShowNotificationContent()) {
            NotificationTextMaps.bodyTextByTemplate[data.template]
        } else {
            NotificationTextMaps.hiddenTextByTemplate[data.template]
        }
        // A non-empty template that is in neither map nor MessageTypeSets is shown as unsupported.
        // After that, only a template that is empty or known but not mapped falls back to the
        // message-type maps.
        if (bodyResId == null && !TextUtils.isEmpty(data.template) && !MessageTypeSets.messageTypes.containsKey(data.template)) {
            bodyResId = R.string.activity_chat_unsupported_message_mark
        }
        if (bodyResId == null) {
            bodyResId = if (notificationService.canShowNotificationContent())
                NotificationTextMaps.bodyTextByType[data.messageType]
            else NotificationTextMaps.hiddenBodyTextByType[data.messageType]
        }
        val activatedBodyResId = if ("application/group_kick" == data.messageType && processedContent.equals(data.caseId, ignoreCase = true)) R.string.preview_group_left else bodyResId
        var notificationBody: CharSequence?
        var userMessage: String?
        if (activatedBodyResId == null) {
            logger.warning("Could not find an appropriate template for the message notification.")
            notificationBody = null
            userMessage = null
        } else try {
            // Clinical-case strings are given the event's user name and case sequential id, both
            // of which may be null.
            userMessage = if (data.template == I18nTemplate.CLINICAL_CASE.template) {
                context.getString(activatedBodyResId,
                    data.caseEvent?.userName, data.caseEvent?.caseSequentialId)
            } else {
                // If there is no display name, the generic "a user" string is used. The
                // body_a_text resource takes only the message text. All other resources take
                // sender, case name and text, in that order.
                val userName = data.senderName ?: context.getString(R.string.a_user_capitalized)
                val patientName = data.caseName
                if (R.string.join_notification_body_a_text == activatedBodyResId) {
                    context.getString(activatedBodyResId, processedContent)
                } else {
                    context.getString(activatedBodyResId, userName, patientName, processedContent)
                }
            }

            notificationBody = userMessage
        } catch (ex: MissingFormatArgumentException) {
            logger.error("Could not generate the message to be displayed.")
            notificationBody = null
            userMessage = null
        }

        // A null body, from a missing resource or a format failure, means nothing is shown, and
        // the null has already been logged above.
        if (notificationBody != null) {
            // Type and group are chosen together, so chat messages and clinical cases are grouped
            // and summarised apart.
            val notificationType =  if (data.isNonCaseMessage) JoinNotification.Type.CHAT_MESSAGE else JoinNotification.Type.CLINICAL_CASES
            val notificationGroup =  if (data.isNonCaseMessage) JoinNotification.Group.A else JoinNotification.Group.B
            val notification = notificationManager.build(notificationType, notificationGroup)
            // The id comes from the data, so a later message with the same id replaces this
            // notification.
            notification.setNotificationId(data.notificationId)
            val notificationId = notification.notificationId
            val activityIntent = HomeActivity.createIntent(context, HomePage.CHATS)
                    .putExtra("EXTRA_CHAT_TO_OPEN", data.chatJid)
            // The request code is the notification id. FLAG_CANCEL_CURRENT replaces any earlier
            // pending intent with that code, so tapping opens the chat from the latest message.
            val contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                activityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = notification.builder
            configure(builder, context, notificationService)
            val title = data.contentTitle
            if(title != null) {
                builder.setContentTitle(title)
            }
            // The notification is not dismissed when tapped.
            builder.setAutoCancel(false)
            // Compared to the unsupported-mark string itself, so it only matches when that
            // resource was chosen. In that case the "body" extra is shown if present (hidden text
            // when content may not be shown), and otherwise an italic "unsupported message" line.
            val texts: CharSequence = if (userMessage.equals(context.getString(R.string.activity_chat_unsupported_message_mark), ignoreCase = true)) {
                val typeAux = data.caseEventType
                if (typeAux != null && typeAux.isNotEmpty()) {
                    if (notificationService.canShowNotificationContent()) {
                        SpannableString(typeAux)
                    } else {
                        SpannableString(context.getString(R.string.join_notification_body_a_hidden))
                    }
                } else {
                    val spannableString = SpannableString(context.getString(R.string.unsupported_message))
                    spannableString.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableString.length, 0)
                    spannableString
                }

            } else {
                notificationBody
            }

            builder.setContentText(texts)

            // The same text is used for the collapsed line and the expanded big-text view.
            val bigTextStyle = NotificationCompat.BigTextStyle()

            val bigContentTitle= data.contentTitle
            if(bigContentTitle != null) {
                bigTextStyle.setBigContentTitle(bigContentTitle)
            }
            bigTextStyle.bigText(texts)

            builder.setStyle(bigTextStyle)

            builder.setContentIntent(contentIntent)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            if (data.isNonCaseMessage) {
                // Direct reply from the notification on API 24+, otherwise the action opens the chat.
                val pendingActionIntent: NotificationCompat.Action
                // RemoteInput replies need API 24 (N). On newer devices the reply goes by
                // broadcast to ActionReceiver under the "input_reply" key, with action 0, the chat
                // JID and the notification id. Older devices get an action that just opens the
                // chat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val sendMessageAction = Intent(context, ActionReceiver::class.java)
                    sendMessageAction.putExtra("action", 0)
                    sendMessageAction.putExtra("chat_jid", data.chatJid)
                    sendMessageAction.putExtra("notification_id", data.notificationId)
                    val builderAction = NotificationActionBuilder(
                        context,
                        sendMessageAction,
                        NotificationActionType.START_BROADCAST
                    )
                    // Request codes are offset from the notification id: +1 for reply, +2 for the
                    // patient action. The content intent uses the id itself, so the pending
                    // intents of one notification do not replace each other.
                    builderAction.requestCode = data.notificationId + 1
                    builderAction.iconRes = R.drawable.ic_reply
                    builderAction.setLabel(context.getString(R.string.join_notification_action_reply))
                    builderAction.action = RemoteInput.Builder("input_reply")
                        .setLabel(context.getString(R.string.join_notification_action_reply))
                        .build()
                    builderAction.allowGeneratedReplies = true
                    pendingActionIntent = builderAction.build()
                } else {
                    val notificationAction = NotificationActionBuilder(
                        context,
                        HomeActivity.createIntent(context, HomePage.CHATS)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("EXTRA_CHAT_TO_OPEN", data.chatJid)
                            .putExtra("EXTRA_NOTIFICATION_ID", notification.notificationId),
                        NotificationActionType.START_ACTIVITY)
                    notificationAction.requestCode = data.notificationId + 1
                    notificationAction.iconRes = R.drawable.ic_reply
                    notificationAction.setLabel(context.getString(R.string.join_notification_action_reply))
                    pendingActionIntent = notificationAction.build()
                }
                builder.addAction(pendingActionIntent)
            } else {
                // Case notifications get a patient action instead of reply. It opens the cases
                // page with the case number and patient name.
                val patientAction = NotificationActionBuilder(
                    context,
                    HomeActivity.createIntent(context, HomePage.CASES)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("emgCaseId", data.caseNumber)
                        .putExtra("tenantName", data.patientName)
                        .putExtra("EXTRA_NOTIFICATION_ID", notification.notificationId),
                    NotificationActionType.START_ACTIVITY)
                patientAction.requestCode = data.notificationId + 2
                patientAction.iconRes = R.drawable.ic_clipboard_text_outline
                patientAction.setLabel(context.getString(R.string.join_notification_action_patient))
                builder.addAction(patientAction.build())
            }
            // Holds the channel action and the same extra keys that buildMessageNotification
            // reads, so the remind action carries the message data in the received intent's
            // format.
            val remindIntent = Intent("jp.co.prirevia.xmpp.message.received")
                    .putExtra("type", data.messageType)
                    .putExtra("content", data.rawMessageContent)
                    .putExtra("body", data.caseEventType)
                    .putExtra("username", data.account)
                    .putExtra("display_name", data.senderName)
                    .putExtra("chat_jid", data.chatJid)
                    .putExtra("template", data.template)
                    .putExtra("from", data.caseId)
                    .putExtra("patientId", data.caseName)
                    .putExtra("emgCaseId", data.caseNumber)
                    .putExtra("tenantName", data.patientName)
            builder.addAction(createRemindAction(context, remindIntent, data.notificationId,
                notificationService.isNotificationSystemEnabled()))
            // Nothing is shown until setAvatar calls this block, so both the notification and its
            // summary wait for the avatar step.
            builder.setAvatar(context, backgroundService, data.subtitle) {
                notificationManager.show(notification)
                // The summary is built with the same type and group as the child. It is shown
                // after the child with setGroupSummary(true), and with fixed app-name and hidden
                // texts so it reveals no message content.
                val summary = notificationManager.build(notification.type, notification.group)
                // The request code is the type id, so every summary of one type shares one pending
                // intent that opens the chats page.
                val requestCode = notification.type.id
                val defaultActivityIntent = HomeActivity.createIntent(context, HomePage.CHATS)
                val deault = PendingIntent.getActivity(
                    context,
                    requestCode,
                    defaultActivityIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val summaryBuilder = summary.builder
                configure(summaryBuilder, context, notificationService)
                summaryBuilder.setContentTitle(context.getString(R.string.app_name))
                summaryBuilder.setContentText(context.getString(R.string.join_notification_body_a_hidden))
                summaryBuilder.setContentIntent(deault)
                summaryBuilder.setGroupSummary(true)
                // summaryId() supplies the summary's own id, kept apart from the child's
                // data-based id.
                summary.setNotificationId(summary.summaryId())
                notificationManager.show(summary)
            }
        }
    }

    /**
     * Log received intent and decide whether to continue processing or abort.
     *
     * @return `true` if processing should be aborted.
     */
    private fun logAndProcessMessageIntent(intent: Intent): Boolean {
        // Only the first failing check is logged. A wrong action is an error, while a channel that
        // is not ready and the ignored group types are info.
        var shouldIgnoreMessage = false
        if ("jp.co.prirevia.xmpp.message.received" != intent.action) {
            logger.error("Message notification received, but intent action is invalid: "
                    + intent.action)
            shouldIgnoreMessage = true
        } else if (!notificationManager.isChannelReady()) {
            logger.info("Message notification received, but notifications are disabled - ignoring.")
            shouldIgnoreMessage = true
        } else {
            val bundle = intent.extras
            val messageType = bundle?.getString("type")
            // Group accept and kick events never produce a notification.
            if ("application/group_accept" == messageType || "application/group_kick" == messageType) {
                logger.info("Message type should be ignored - ignoring.")
                shouldIgnoreMessage = true
            }
        }

        return shouldIgnoreMessage
    }

    /**
     * Read and interpret received intent and build a message notification object out of it that will
     * later be used to display a notification.
     *
     * @return A completely built message notification object, or `null` if there was a
     * problem with the request.
     */
    private fun buildMessageNotification(
            context: Context,
            intent: Intent,
            currentUserChat: UserChat
    ): MessageData? {
        // "chat_jid", "username", "type" and "content" are required. If any is missing, the extras
        // are logged and null is returned, which handleIntent treats as "show nothing".
        val chatJid = intent.getStringExtra("chat_jid")
        if (chatJid == null) {
            logger.error("Invalid message notification received - missing chat identifier, "
                    + "type, account and/or message: " + intent.extras)
            return null
        }
        val account = intent.getStringExtra("username")
        if (account == null) {
            logger.error("Invalid message notification received - missing account: " + intent.extras)
            return null
        }

        var type = intent.getStringExtra("type")
        if (type == null) {
            logger.error("Invalid message notification received - missing type: " + intent.extras)
            return null
        }

        // Same normalisation as in processNotification, done here so the case-type checks below
        // see "image".
        if (type.startsWith("image/")) {
            type = "image"
        }
        var content = intent.getStringExtra("content")
        if (content == null) {
            logger.error("Invalid message notification received - missing message: "
                    + intent.extras)
            return null
        }

        val template = intent.getStringExtra("template") ?: ""

        // Unlike processNotification, the template name is used here without lowercasing. When the
        // resource exists, its text replaces the intent's content. An empty template keeps the
        // content unchanged.
        if (template.isNotEmpty()) {
            val identifier = context.getResources().getIdentifier(template, "string", context.packageName)
            if (identifier > 0) {
                try {
                    content = context.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    logger.error("Invalid message notification received - "
                            + "template '" + template + "' is not a valid resource.")
                    return null
                }

            }
        }
        // Keeps the first line of the content, or of the template string that replaced it.
        val message = content.split("\n")[0]
        val body = intent.getStringExtra("body")
        val displayName = intent.getStringExtra("display_name")
        val from = intent.getStringExtra("from")
        val patientId = intent.getStringExtra("patientId")
        val emgCaseId = intent.getStringExtra("emgCaseId")
        val tenantName = intent.getStringExtra("tenantName")
        // The listed case types need a non-empty "emgCaseId". "tenantName" is only written into
        // the log line and is not required.
        if ((type == "case/register" || type == "case/update" || type == "case/transfer" || type == "protocol/*") &&
                (emgCaseId == null || emgCaseId.isEmpty())) {
            logger.error("Could not generate the case message of " +
                    "type $type to be displayed because emergency case id or tenant name is missing: $emgCaseId $tenantName"
            )
            return null
        }
        // Only clinical-case messages have their first line parsed as case-event JSON. For all
        // others caseEvent is null, which sends processNotification to its non-case branches.
        val caseEvent = if (template == I18nTemplate.CLINICAL_CASE.template) CaseEventInfo.parseJson(message) else null
        return MessageData(
            chatJid, account, message, type, currentUserChat, displayName, template, from, patientId, emgCaseId, tenantName, body,
            caseEvent
        )
    }
}
