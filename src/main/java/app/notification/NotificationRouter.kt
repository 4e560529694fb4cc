/*
 * Turns templated notifications into local broadcast intents. The action and extras are chosen by
 * matching the message's template name against I18nTemplate values. Each branch flattens the
 * message's extras into a map, reads the keys that template needs, and hands the built intent to
 * the shared LocalBroadcaster. The Boolean result tells the caller whether the message counts as
 * handled: the group-updated, role-changed and clinical-case branches broadcast but still return
 * false, and unknown templates return false without broadcasting.
 */
package app.notification

import android.content.Intent
import app.util3.LocalBroadcaster
import app.xmpp.notification.TemplatedNotification
import jp.co.prirevia.xmpp.i18n.GroupInfoMessage
import jp.co.prirevia.xmpp.i18n.GroupInvitationMessage
import jp.co.prirevia.xmpp.i18n.I18nTemplate

class NotificationRouter {
    @JvmField
    val broadcaster = LocalBroadcaster.getInstance()

    /**
     * The result is true only for branches that fall through to the final return. The three
     * early-return branches and the else branch report false.
     */
    fun route(message: TemplatedNotification): Boolean {
        when (message.templateName) {
            I18nTemplate.CALL_MESSAGE.template -> {
                // associate keeps the last value when a key repeats. For example, extras [group=a,
                // group=b] yields group -> b. Every branch below builds its map this way.
                val extras = message.extras.associate { it.key to it.value }
                val intent = createCallNotificationIntent(extras)
                broadcaster.dispatch(intent)
            }

            I18nTemplate.GROUP_KICK_MESSAGE.template -> {
                val extras = message.extras.associate { it.key to it.value }
                val intent = createGroupKickIntent(GroupInfoMessage(extras))
                broadcaster.dispatch(intent)
            }

            // These four templates produce the same intent. Receivers can tell them apart only
            // through EXTRA_I18N_TEMPLATE.
            I18nTemplate.GROUP_UPDATED.template,
            I18nTemplate.GROUP_AVATAR_UPDATED.template,
            I18nTemplate.GROUP_MEMBER_LEFT.template,
            I18nTemplate.GROUP_MEMBER_JOINED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                // If the "group" key is absent, chatJid is null and is passed on as null in
                // EXTRA_GROUP_CHAT_JID.
                val chatJid = extras["group"]
                val intent = Intent("ACTION_GROUP_NOTIFICATION")
                    .putExtra("EXTRA_GROUP_NOTIFICATION_TYPE", "EXTRA_GROUP_UPDATED")
                    .putExtra("EXTRA_GROUP_CHAT_JID", chatJid)
                    .putExtra("EXTRA_I18N_TEMPLATE", message.templateName)
                broadcaster.dispatch(intent)
                // Broadcast, but still reported as not handled
                return false
            }

            // Promotion and demotion share the EXTRA_GROUP_ROLE_CHANGED type. Only
            // EXTRA_I18N_TEMPLATE distinguishes them.
            I18nTemplate.GROUP_MEMBER_PROMOTED.template,
            I18nTemplate.GROUP_MEMBER_DEMOTED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                val groupId = extras["group_id"]
                val adminUserId = extras["admin_user_id"]
                val intent = Intent("ACTION_GROUP_NOTIFICATION")
                    .putExtra("EXTRA_GROUP_NOTIFICATION_TYPE", "EXTRA_GROUP_ROLE_CHANGED")
                    .putExtra("EXTRA_GROUP_ID", groupId)
                    .putExtra("EXTRA_ADMIN_USER_ID", adminUserId)
                    .putExtra("EXTRA_I18N_TEMPLATE", message.templateName)
                broadcaster.dispatch(intent)
                // Broadcast, but still reported as not handled
                return false
            }

            I18nTemplate.GROUP_INVITATION_MESSAGE.template -> {
                val extras = message.extras.associate { it.key to it.value }
                // The template argument is passed alongside the extras, so GroupInvitationMessage
                // can draw fields from either source.
                val groupInvitationMessage = GroupInvitationMessage(extras, message.templateArg)
                val intent = createGroupInvitationIntent(
                    groupInvitationMessage.userName,
                    groupInvitationMessage.groupName,
                    groupInvitationMessage.jid,
                    groupInvitationMessage.inviterJid,
                    groupInvitationMessage.invitationId
                )
                broadcaster.dispatch(intent)
            }

            I18nTemplate.USER_NICK_CHANGE.template,
            I18nTemplate.USER_AVATAR_CHANGE.template,
            I18nTemplate.USER_BLOCK_LIST_UPDATED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                // The keys are tried in order: jid, then user_id, then user, falling back to an
                // empty string. For example, {user_id=u1, user=u2} gives u1.
                val userJid = extras["jid"] ?: extras["user_id"] ?: extras["user"] ?: ""
                val intent = Intent("ACTION_NAME_UPDATE_NOTIFICATION")
                    .putExtra("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_USER_UPDATED")
                    .putExtra("EXTRA_USER_JID", userJid)
                broadcaster.dispatch(intent)
            }

            I18nTemplate.CHAT_UPDATED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                val chatId = extras["chat_id"]
                // Kotlin's nullable toBoolean is true only for "true" ignoring case. A missing key
                // gives false, and so does "yes".
                val isPinned = extras["is_pinned"].toBoolean()
                val isMuted = extras["is_muted"].toBoolean()
                val isDeleted = extras["is_deleted"].toBoolean()

                val intent = Intent("ACTION_CHAT_NOTIFICATION")
                    .putExtra("EXTRA_CHAT_ID", chatId)
                    .putExtra("EXTRA_CHAT_IS_PINNED", isPinned)
                    .putExtra("EXTRA_CHAT_IS_MUTED", isMuted)
                    .putExtra("EXTRA_CHAT_IS_DELETED", isDeleted)
                broadcaster.dispatch(intent)
            }

            I18nTemplate.USER_CONTACT_UPDATED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                val contactId = extras["contact_id"] ?: ""
                // The precedence here is the reverse of the user-update branch: user_id is tried
                // before jid.
                val userId = extras["user_id"] ?: extras["jid"] ?: ""
                // This is an exact comparison, so "TRUE" gives false here, whereas the chat branch
                // would accept it.
                val isContact = extras["is_contact"] == "true"
                val intent = Intent("ACTION_CONTACT_UPDATE_NOTIFICATION")
                    .putExtra("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_CONTACT_UPDATED")
                    .putExtra("contact_id", contactId)
                    .putExtra("user_id", userId)
                    .putExtra("is_contact", isContact)
                broadcaster.dispatch(intent)
            }

            I18nTemplate.USER_CONTACT_LABEL_UPDATED.template -> {
                val extras = message.extras.associate { it.key to it.value }
                val contactId = extras["contact_id"] ?: ""
                val labelId = extras["label_id"] ?: ""
                val labelName = extras["label_name"] ?: ""
                // The same exact-match rule applies: only the literal "true" marks the label as
                // assigned.
                val assigned = extras["assigned"] == "true"
                val intent = Intent("ACTION_CONTACT_UPDATE_NOTIFICATION")
                    .putExtra("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_CONTACT_LABEL_UPDATED")
                    .putExtra("contact_id", contactId)
                    .putExtra("label_id", labelId)
                    .putExtra("label_name", labelName)
                    .putExtra("assigned", assigned)
                broadcaster.dispatch(intent)
            }

            I18nTemplate.CLINICAL_CASE.template -> {
                val extras = message.extras.associate { it.key to it.value }
                // None of these four values has a default, so a missing key reaches the intent as
                // null.
                val caseId = extras["case_id"]
                val eventType = extras["type"]
                val userId = extras["user_id"]
                val groupId = extras["group_id"]
                val intent = Intent("ACTION_CASE_UPDATE_NOTIFICATION")
                    .putExtra("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_CASE_EVENT")
                    .putExtra("EXTRA_CASE_ID", caseId)
                    .putExtra("EXTRA_EVENT_TYPE", eventType)
                    .putExtra("EXTRA_USER_ID", userId)
                    .putExtra("EXTRA_GROUP_ID", groupId)
                broadcaster.dispatch(intent)
                // Broadcast, but still reported as not handled
                return false
            }

            else -> return false
        }
        // Reached only from the call, kick, invitation, user, chat, contact and label branches.
        return true
    }

}
