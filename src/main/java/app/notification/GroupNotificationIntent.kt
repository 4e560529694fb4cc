/*
 * Builds Intents for group notifications. Invitations and kicks share one action and are told
 * apart by the EXTRA_GROUP_NOTIFICATION_TYPE extra.
 */
package app.notification

import android.content.Intent
import jp.co.prirevia.xmpp.i18n.GroupInfoMessage

/**
 * Each argument goes into its own extra. Only invitations carry the inviter JID and the invitation
 * id, which a receiver needs in order to answer the invite.
 */
fun createGroupInvitationIntent(
    userName: String,
    groupName: String,
    jid: String,
    inviterJid: String,
    invitationId: String
): Intent = Intent("ACTION_GROUP_NOTIFICATION")
    .putExtra("EXTRA_GROUP_NOTIFICATION_TYPE", "EXTRA_GROUP_INVITATION")
    .putExtra("EXTRA_GROUP_INVITER_DISPLAY_NAME", userName)
    .putExtra("EXTRA_GROUP_INVITED_GROUP_NAME", groupName)
    .putExtra("EXTRA_GROUP_CHAT_JID", jid)
    .putExtra("EXTRA_GROUP_INVITER_JID", inviterJid)
    .putExtra("EXTRA_INVITATION_ID", invitationId)

/**
 * The inviter display-name key carries kick.groupName. No group name or invitation id is set.
 */
fun createGroupKickIntent(kick: GroupInfoMessage): Intent = Intent("ACTION_GROUP_NOTIFICATION")
    .putExtra("EXTRA_GROUP_NOTIFICATION_TYPE", "EXTRA_GROUP_KICK")
    .putExtra("EXTRA_GROUP_INVITER_DISPLAY_NAME", kick.groupName)
    .putExtra("EXTRA_GROUP_CHAT_JID", kick.group)
