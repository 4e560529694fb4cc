/*
 * Turns the string map of a call notification into an Intent for the call-notification action.
 * Each known map key is copied into its own extra.
 */
package app.notification

import android.content.Intent

/**
 * A key that is missing from the map yields null and is stored as a null extra. The type extra is
 * always the fixed XMPP marker, whatever is in the map.
 */
fun createCallNotificationIntent(extras: Map<String, String>) =
    Intent("ACTION_CALL_NOTIFICATION")
        .putExtra("EXTRA_CALL_NOTIFICATION_INTENT_TYPE", "EXTRA_CALL_XMPP_NOTIFICATION")
        .putExtra("EXTRA_CALL_TYPE", extras["type"])
        .putExtra("EXTRA_CALL_USER_ID", extras["user_id"])
        .putExtra("EXTRA_CALL_ID", extras["call_id"])
        .putExtra("EXTRA_CALL_MEDIA_TYPE", extras["media_type"])
        .putExtra("EXTRA_CALL_AVATAR_URL", extras["user_avatar_url"])
        .putExtra("EXTRA_CALL_USER_NAME", extras["user_name"])
        .putExtra("EXTRA_CALL_PARTICIPANT_ID", extras["participant_id"])
        .putExtra("EXTRA_CALL_CHAT_ID", extras["chat_id"])
        .putExtra("EXTRA_CALL_GROUP_JID", extras["group_jid"])
        .putExtra("EXTRA_CALL_STATUS", extras["call_status"])
        .putExtra("EXTRA_RECORDING_ID", extras["recording_id"])
