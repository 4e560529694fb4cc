/*
 * Turns group broadcast intents into local effects and notifications. handleIntent reads a type
 * extra and sends invitation, kick and update events to new coroutines on Dispatchers.Default,
 * while role changes run on the calling thread. Invitations and kicks post a per-group
 * notification and then a separate group-summary notification through showSummaryNotification.
 * Every handler reports to GroupActionObserver instances kept in one companion-level list, which
 * all handler instances share and which ObserverRegistry edits. Attach lifecycleObserver to a
 * lifecycle, because invitation notifications are skipped while that lifecycle is started.
 */
package jp.co.prirevia.join.receivers.notifications.group

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.cases.usecase.FetchCasesUseCase
import app.chat.BlockChatUseCase
import app.chat.DeleteChatUseCase
import app.invitation.ResendInvitation
import app.invitation.SendInvitation
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService
import jp.co.prirevia.join.domain.usecase.group.DeleteGroupUseCase
import jp.co.prirevia.join.domain.usecase.group.FetchGroupUseCase
import jp.co.prirevia.join.domain.usecase.group.RefreshAlreadyAcceptedInvitationUseCase
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.receivers.ActionReceiver
import jp.co.prirevia.join.receivers.notifications.NotificationActionType
import jp.co.prirevia.join.receivers.notifications.createRemindAction
import jp.co.prirevia.util.notification.JoinNotification
import jp.co.prirevia.util.notification.JoinNotificationManager
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.notification.createGroupInvitationIntent
import app.notifications.NotificationActionBuilder
import app.notifications.NotificationConfigurator
import result.Result2
import result.hasData
import app.ui.util.getLocalPart
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton injected with the use cases it calls; inherits configure, summaryId and the
 * handleIntent contract from NotificationConfigurator.
 */
@Singleton
class GroupActionNotificationHandler @Inject constructor(
    private val notificationManager: JoinNotificationManager,
    private val notificationService: NotificationApplicationService,
    private val acceptInvitationUseCase: SendInvitation,
    private val fetchInvitationUseCase: ResendInvitation,
    private val deleteGroupUseCase: DeleteGroupUseCase,
    private val fetchGroupUseCase: FetchGroupUseCase,
    private val refreshAlreadyAcceptedInvitationUseCase: RefreshAlreadyAcceptedInvitationUseCase,
    private val refreshChatUseCase: BlockChatUseCase,
    private val deleteChatOnLocalUseCase: DeleteChatUseCase,
    private val refreshOpenCasesUseCase: FetchCasesUseCase,
    private val logger: Logger,
) : NotificationConfigurator() {

    /**
     * Callbacks fired by the handlers below; onRoleChanged arrives on the thread that called
     * handleIntent, while the other three arrive on Dispatchers.Default threads.
     */
    interface GroupActionObserver {

        fun onInvitationReceived()

        fun onMemberChanged()

        fun onGroupKicked()

        fun onRoleChanged(groupId: String, adminUserId: String)
    }

    /**
     * Public handle for the private companion list, so every ObserverRegistry edits the same list
     * that all handler instances iterate.
     */
    class ObserverRegistry {

        fun register(observer: GroupActionObserver) {
            // Skips an observer that is already listed, so each observer is called at most once
            // per event.
            if (observers.contains(observer)) return
            observers.add(observer)
        }

        fun unregister(observer: GroupActionObserver) {
            observers.remove(observer)
        }
    }

    /**
     * Tracks whether the attached lifecycle is between ON_START and ON_STOP; handleGroupInvitation
     * reads the result through started.
     */
    val lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Clears any invitation notification still showing once the observed screen
                    // becomes visible.
                    notificationManager.cancel(
                        JoinNotification.Group.D.id,
                    )
                    started = true
                }

                Lifecycle.Event.ON_STOP -> started = false
                else -> Unit
            }
        }

    /**
     * False until the first ON_START, so invitations show notifications when lifecycleObserver was
     * never attached.
     */
    private var started = false

    override fun handleIntent(context: Context, intent: Intent) {
        // Both checks come before dispatch, so when notifications are off even the observer-only
        // role change and the group refresh in handleGroupUpdate do not run.
        if (!notificationService.areNotificationsEnabled()) return
        if (!notificationManager.isChannelReady()) return

        // A missing or unrecognised type matches no branch and the intent is ignored.
        when (intent.getStringExtra(EXTRA_GROUP_NOTIFICATION_TYPE)) {
            EXTRA_GROUP_INVITATION -> CoroutineScope(Dispatchers.Default).launch {
                handleGroupInvitation(context, intent)
            }

            EXTRA_GROUP_KICK -> CoroutineScope(Dispatchers.Default).launch {
                handleGroupKick(context, intent)
            }

            EXTRA_GROUP_UPDATED -> CoroutineScope(Dispatchers.Default).launch {
                handleGroupUpdate(intent)
            }

            // Runs synchronously, with no coroutine, because it only reads extras and calls
            // observers.
            EXTRA_GROUP_ROLE_CHANGED -> handleGroupRoleChange(intent)
        }
    }

    private fun handleGroupRoleChange(intent: Intent) {
        // Both the group id and the admin user id must be present; if either is missing no
        // observer is called.
        val groupId = intent.getStringExtra(EXTRA_GROUP_ID)
            ?: return

        val adminUserId = intent.getStringExtra(EXTRA_ADMIN_USER_ID)
            ?: return

        observers.forEach {
            it.onRoleChanged(groupId, adminUserId)
        }
    }

    /**
     * Validates the extras, fetches the invitation, tells observers, then auto-accepts, stays
     * silent or posts a notification with join, decline and remind buttons.
     */
    private suspend fun handleGroupInvitation(context: Context, intent: Intent) {
        if (intent.action != ACTION_GROUP_NOTIFICATION) return

        // The chat JID only has to be non-empty here; the group identity used afterwards comes
        // from the fetched invitation.
        val chatJid = intent.getStringExtra(EXTRA_GROUP_CHAT_JID)
        if (chatJid.isNullOrEmpty()) {
            logger.log("Could not generate the invitation message to be displayed.")
            return
        }

        val invitationId = intent.getStringExtra(EXTRA_INVITATION_ID)
        if (invitationId.isNullOrEmpty()) {
            logger.log("Could not generate the invitation message to be displayed.")
            return
        }

        // The inviter JID has no null check: a missing extra throws here, after the two logged
        // checks above have passed.
        val senderJid = intent.getStringExtra(EXTRA_GROUP_INVITER_JID)!!

        // A result without data ends the flow before any observer is told.
        val invitationResult = fetchInvitationUseCase(invitationId)
        if (!invitationResult.hasData) return

        // Observers hear about every fetched invitation, including the admin-accepted ones and
        // those that get no notification because started is true.
        observers.forEach {
            it.onInvitationReceived()
        }

        // The cast assumes any result with data is a Result2.Success; another type would throw
        // ClassCastException here.
        invitationResult as Result2.Success<invitation.Invitation>
        val invitation = invitationResult.data

        // Invitations sent by the admin account are accepted without showing a notification
        if (senderJid.split("@")
                .getOrNull(0) == "admin"
        ) {
            acceptInvitationUseCase(invitation.id)
            return
        }

        // While the observed lifecycle is started no notification is posted.
        if (started) return

        // A missing group, group JID or group name ends the flow silently.
        val group = invitation.group ?: return
        val groupJid = group.jid ?: return
        val groupName = group.name ?: return
        val inviterName = invitation.inviterName

        // Derived from the group JID, so a second invitation for the same group reuses and
        // replaces the same notification.
        val notificationId = notificationIdFor(groupJid)

        val summaryNotification = notificationManager.build(
            JoinNotification.Type.GROUP_INVITATION,
            JoinNotification.Group.D,
        ).apply {
            id = notificationId
        }

        val intent = HomeActivity.createIntent(context, HomePage.PEOPLE)

        // the group screen that Home opens for the invitation finds the group by its id
        intent.putExtra(EXTRA_GROUP_CHAT_JID, group.id)
        intent.putExtra(EXTRA_INVITATION_ID, invitation.id)

        val mutableFlag = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true -> PendingIntent.FLAG_MUTABLE
            false -> 0
        }
        // The intent is made immutable unless the cancel flag already matches the mutability flag
        val pendingIntentFlags = if (PendingIntent.FLAG_CANCEL_CURRENT != mutableFlag) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        // The notification id doubles as the request code, which keeps each group's open-app
        // PendingIntent separate.
        val openAppIntent = PendingIntent.getActivity(context, notificationId, intent, pendingIntentFlags)

        summaryNotification.builder.apply {
            configure(this, context, notificationService)
            setContentTitle(groupName)
            setAutoCancel(true)
            setContentText(context.getString(R.string.join_notification_body_d1).format(inviterName))
            setContentIntent(openAppIntent)
            priority = NotificationCompat.PRIORITY_HIGH

            // Join button: action code 2 reaches ActionReceiver, and the PendingIntent uses
            // request code notificationId + 2.
            addAction(
                createActionIntent(
                    context = context,
                    actionType = NotificationActionType.START_BROADCAST,
                    requestCode = 2,
                    label = context.getString(R.string.join),
                    invitationId = invitation.id,
                    notificationId = notificationId,
                ),
            )
            // Decline button: same shape as join but with action code 3, so the two PendingIntents
            // differ by their request codes.
            addAction(
                createActionIntent(
                    context = context,
                    actionType = NotificationActionType.START_BROADCAST,
                    requestCode = 3,
                    label = context.getString(R.string.join_action_decline),
                    invitationId = invitation.id,
                    notificationId = notificationId,
                ),
            )
            // The remind action carries the extras needed to rebuild this invitation later, keyed
            // to the same notification id.
            addAction(
                createRemindAction(
                    context,
                    createGroupInvitationIntent(
                        userName = inviterName,
                        jid = groupJid,
                        groupName = groupName,
                        inviterJid = senderJid,
                        invitationId = invitation.id,
                    ),
                    summaryNotification.id,
                    notificationService.isNotificationSystemEnabled(),
                ),
            )
        }

        showSummaryNotification(context, summaryNotification, openAppIntent)
    }

    // The action code sent to the receiver is the request code; the pending intent's code adds the
    // notification id, so each group's buttons keep their own invitation
    private fun createActionIntent(
        context: Context,
        actionType: NotificationActionType,
        requestCode: Int,
        label: String,
        invitationId: String,
        notificationId: Int,
    ): NotificationCompat.Action {
        val intent = Intent(context, ActionReceiver::class.java)
        intent.putExtra("action", requestCode)
        intent.putExtra("invitation_id", invitationId)
        intent.putExtra("notification_id", notificationId)

        val actionBuilder = NotificationActionBuilder(context, intent, actionType)
        // Example: for notificationId 1000, join gets request code 1002 and decline gets 1003,
        // while another group's notification id gives it different codes.
        actionBuilder.requestCode = notificationId + requestCode
        actionBuilder.setLabel(label)
        return actionBuilder.build()
    }

    /**
     * Removes the group and its local chat, tells observers, posts a removal notification, then
     * calls getCases.
     */
    private suspend fun handleGroupKick(context: Context, intent: Intent) {
        if (intent.action != ACTION_GROUP_NOTIFICATION) return

        // Only the display name is checked; its absence is logged and the intent is ignored.
        val kickerDisplayName = intent.getStringExtra(EXTRA_GROUP_INVITER_DISPLAY_NAME)
        if (kickerDisplayName.isNullOrEmpty()) {
            logger.log(
                "Group kick notification received, but group name missing - ignoring.",
            )
            return
        } else {
            // The group id comes from the chat JID extra with no null check, so a missing extra
            // throws here.
            val groupId = intent.getStringExtra(EXTRA_GROUP_CHAT_JID)!!
            deleteGroupUseCase(groupId)
            deleteChatOnLocalUseCase.deleteChat(groupId)
            observers.forEach {
                it.onGroupKicked()
            }

            val summaryNotification = notificationManager.build(
                JoinNotification.Type.GROUP_INVITATION,
                JoinNotification.Group.E,
            ).apply {
                // Uses the same id derivation as invitations, so a removal notification replaces a
                // pending invitation notification for the same group string.
                id = notificationIdFor(groupId)
            }

            val intent = HomeActivity.createIntent(context, HomePage.PEOPLE)

            val mutableFlag = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                true -> PendingIntent.FLAG_MUTABLE
                false -> 0
            }
            // The intent is made immutable unless the cancel flag already matches the mutability flag
            val pendingIntentFlags = if (PendingIntent.FLAG_CANCEL_CURRENT != mutableFlag) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            // Request code 0 is shared by every kick notification, whereas invitation
            // notifications use their own notification id.
            val openAppIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags)

            summaryNotification.builder.apply {
                configure(this, context, notificationService)
                setContentTitle(kickerDisplayName)
                setAutoCancel(true)
                setContentText(context.getString(R.string.join_notification_body_d2))
                setContentIntent(openAppIntent)
                priority = NotificationCompat.PRIORITY_HIGH
            }

            showSummaryNotification(context, summaryNotification, openAppIntent)

            // Runs only after the notification has been shown.
            refreshOpenCasesUseCase.getCases()
        }
    }

    /**
     * Has no intent-action check, unlike the invitation and kick handlers.
     */
    private suspend fun handleGroupUpdate(intent: Intent) {
        val groupJid = intent.getStringExtra(EXTRA_GROUP_CHAT_JID) ?: return
        val actionTemplate = intent.getStringExtra(EXTRA_I18N_TEMPLATE)

        // The group is refreshed for every update, whatever the template.
        fetchGroupUseCase(groupJid, null)

        // Only a member-joined template refreshes the already-accepted invitation for this group.
        if (actionTemplate == I18nTemplate.GROUP_MEMBER_JOINED.template) {
            refreshAlreadyAcceptedInvitationUseCase.refresh(groupJid)
        }

        // A joined or left template notifies observers; a null or other template skips both
        // branches.
        if (actionTemplate == I18nTemplate.GROUP_MEMBER_JOINED.template ||
            actionTemplate == I18nTemplate.GROUP_MEMBER_LEFT.template
        ) {
            observers.forEach {
                it.onMemberChanged()
            }
        }

        // Always runs last, with the local part of the group JID.
        refreshChatUseCase.blockChat(groupJid.getLocalPart())
    }

    /**
     * Posts the given notification, then a second notification of the same type and group that
     * acts as the group summary.
     */
    private fun showSummaryNotification(
        context: Context,
        summaryNotification: JoinNotification,
        openAppIntent: PendingIntent,
    ) {
        notificationManager.show(summaryNotification)

        // The summary shows the app name and the hidden-body text, so the per-group details appear
        // only in the first notification.
        val notification = notificationManager.build(
            summaryNotification.type,
            summaryNotification.group,
        ).apply {
            builder.apply {
                configure(this, context, notificationService)
                setContentTitle(context.getString(R.string.app_name))
                setContentText(context.getString(R.string.join_notification_body_a_hidden))
                setContentIntent(openAppIntent)
                setGroupSummary(true)
                setAutoCancel(true)
            }

            // summaryId is fixed for this configurator, so each call replaces the previous summary
            // instead of adding another.
            id = summaryId
        }

        notificationManager.show(notification)
    }

    /**
     * Equal tags always give equal ids; distinct tags can collide only if their String hash codes
     * match.
     */
    private fun notificationIdFor(tag: String) =
        "$tag${JoinNotification.Group.D.key}".hashCode()

    companion object {

        // Doubles as the channel id returned by channelId below.
        private const val ACTION_GROUP_NOTIFICATION = "ACTION_GROUP_NOTIFICATION"
        private const val EXTRA_GROUP_NOTIFICATION_TYPE = "EXTRA_GROUP_NOTIFICATION_TYPE"
        private const val EXTRA_GROUP_INVITATION = "EXTRA_GROUP_INVITATION"
        private const val EXTRA_GROUP_KICK = "EXTRA_GROUP_KICK"
        private const val EXTRA_GROUP_UPDATED = "EXTRA_GROUP_UPDATED"
        private const val EXTRA_GROUP_ROLE_CHANGED = "EXTRA_GROUP_ROLE_CHANGED"
        private const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
        private const val EXTRA_ADMIN_USER_ID = "EXTRA_ADMIN_USER_ID"
        private const val EXTRA_GROUP_CHAT_JID = "EXTRA_GROUP_CHAT_JID"
        private const val EXTRA_INVITATION_ID = "EXTRA_INVITATION_ID"
        private const val EXTRA_GROUP_INVITER_JID = "EXTRA_GROUP_INVITER_JID"
        private const val EXTRA_GROUP_INVITER_DISPLAY_NAME = "EXTRA_GROUP_INVITER_DISPLAY_NAME"
        private const val EXTRA_I18N_TEMPLATE = "EXTRA_I18N_TEMPLATE"

        val observerRegistry = ObserverRegistry()
        // Copy-on-write list: each forEach walks a snapshot, so register or unregister during a
        // callback does not break the iteration.
        private val observers = CopyOnWriteArrayList<GroupActionObserver>()
    }

    /**
     * Custom getter, so every read returns the constant above.
     */
    override val channelId get() = ACTION_GROUP_NOTIFICATION
}
