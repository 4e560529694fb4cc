/*
 * Receives Firebase push messages and turns them into local app events for the active account. A
 * push must carry "message" and "toJID". It is a direct chat when toJID is the account's bare JID,
 * or a group chat when toJID names a known group that is not an invitation. Anything else is
 * dropped. It then resolves the MIME type and parses the JSON "templateArgs" and "extra" fields.
 * The template selects a call, group invitation or group kick intent; any other template becomes a
 * chat message broadcast. Dependencies are injected in onCreate, and a new token triggers device
 * re-registration.
 */
package jp.co.prirevia.join.infrastructure.service.notification

import account.AccountRegistry
import injection.Injector
import logging.Logger
import app.messages.sync.MessageProcessor
import app.notification.createCallNotificationIntent
import app.notification.createGroupInvitationIntent
import app.notification.createGroupKickIntent
import executor.TaskRunner
import app.usecase.factory.GroupDetailUseCase
import app.notification2.RegistrationRunnable
import app.util3.LocalBroadcaster
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import jp.co.prirevia.xmpp.i18n.GroupInfoMessage
import jp.co.prirevia.xmpp.i18n.GroupInvitationMessage
import jp.co.prirevia.xmpp.i18n.I18nTemplate
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class PushNotificationService : FirebaseMessagingService() {

    /**
     * Set by Injector.inject in onCreate; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var accountManager: AccountRegistry

    @Inject
    lateinit var registrationManager: PushNotificationRegistrationManager

    @Inject
    lateinit var getGroupByIdUseCase: GroupDetailUseCase

    private val gson = Gson()

    /**
     * UNDEFINED is the starting value and means the push could not be matched; such pushes are
     * rejected before parsing.
     */
    enum class MessageType {
        UNDEFINED, DIRECT_CHAT, GROUP_CHAT
    }

    /**
     * Used with matches, so the whole string must fit: "protocol/chat" and "protocolchat" match,
     * while "protocol/a/b" and "image/png" do not.
     */
    private val protocolRegex = "(protocol/*)\\w+".toRegex()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data.isEmpty()) {
            logger.error("join_notifications", "Push notification does not contain any data.")
            return
        }

        // Without an active account the push is dropped silently, with no log entry.
        val account = accountManager.findActiveAccount() ?: return

        val toJid = data["toJID"]
        val message = data["message"]
        val fromJid = data["fromJID"]

        // Filter unsupported data

        if (message == null || toJid == null) {
            logger.error("join_notifications", "Invalid push notification received: $data")
            return
        }

        // Inspect message

        var messageType = MessageType.UNDEFINED
        var groupJid: String? = null
        var recipientJid: String? = null

        when (toJid) {
            account.serverSettings.bareJid -> {
                recipientJid = account.serverSettings.bareJid
                messageType = MessageType.DIRECT_CHAT

                // Without a group JID, fall back to the sender's bare JID.
                groupJid = data["groupJID"] ?: fromJid?.split("/")?.getOrNull(0)
            }
            else -> {
                // Figure if it's a message from a group.
                // Group invitations are not treated as group messages.
                val groupDetail = runBlocking { getGroupByIdUseCase.fetchGroupDetail(toJid).first() }

                // A null detail or an invitation leaves messageType UNDEFINED, so the push is
                // rejected below.
                groupDetail?.also {
                    if (!it.isInvitation) {
                        groupJid = it.jid
                        recipientJid = account.serverSettings.bareJid
                        messageType = MessageType.GROUP_CHAT
                    }
                }
            }
        }

        // Filter messages typed as unsupported.

        if (messageType == MessageType.UNDEFINED || groupJid == null) {
            logger.error("join_notifications", "Invalid push notification received: $data")
            return
        }

        logger.error("join_notifications", "Received push notification for message from '$fromJid', MessageType:$messageType")

        // Parse message

        val mimetype = data["type"].let {
            // A missing type or a protocol-style type such as "protocol/chat" becomes
            // "application/x-chat"; "image/png" passes through unchanged.
            if (it == null || protocolRegex.matches(it)) "application/x-chat" else it
        }

        val displayName = data["displayName"]
        val template = data["template"]

        val templateArgs: List<String> = try {
            // Gson returns null for a missing field, which becomes an empty list; malformed JSON
            // raises a JsonParseException subtype and also gives an empty list.
            gson.fromJson<List<String>>(data["templateArgs"], object : TypeToken<List<String>>() {}.type) ?: mutableListOf()
        } catch (ex: JsonParseException) {
            mutableListOf()
        }

        val extra: Map<String, String> = try {
            // Same fallbacks as the list above: a missing or malformed "extra" gives an empty map,
            // so the builders below always receive a map.
            gson.fromJson<Map<String, String>>(data["extra"], object : TypeToken<Map<String, String>>() {}.type) ?: HashMap()
        } catch (ex: JsonParseException) {
            HashMap()
        }

        // Dispatch Local intents

        val broadcaster = LocalBroadcaster.getInstance()
        // Call, invitation and kick templates post their own local intents. Every other push, with
        // or without a template, is broadcast as a chat message.
        when (template) {
            I18nTemplate.CALL_MESSAGE.template ->
                broadcaster.dispatch(createCallNotificationIntent(extra))
            // The invitation message is built from both the extra map and the template arguments,
            // and its fields are passed one by one to the intent builder.
            I18nTemplate.GROUP_INVITATION_MESSAGE.template ->
                broadcaster.dispatch(GroupInvitationMessage(extra, templateArgs).let { createGroupInvitationIntent(it.userName, it.groupName, it.jid, it.inviterJid, it.invitationId) })
            I18nTemplate.GROUP_KICK_MESSAGE.template ->
                broadcaster.dispatch(createGroupKickIntent(GroupInfoMessage(extra)))
            else -> MessageProcessor.broadcastMessage(
                recipientJid,
                groupJid,
                displayName,
                mimetype,
                message,
                template,
                extra,
                true,
                fromJid,
                message,
            )
        }
    }

    /**
     * The token argument is not used here; registration is delegated to RegistrationRunnable,
     * which receives the service itself.
     */
    override fun onNewToken(token: String) {
        logger.flush()

        // The runnable is created now, but its run method executes later on TaskRunner, so this
        // callback returns without waiting.
        TaskRunner.execute(RegistrationRunnable(this)::run)
    }

    override fun onCreate() {
        // Injection comes before super.onCreate so the lateinit fields are set before any message
        // or token callback can use them.
        Injector.inject(this)
        super.onCreate()
    }

}
