/*
 * Builds a notification action whose tap either starts an activity or sends a broadcast, chosen by
 * the action type given at construction. Callers set the public properties and the label, then
 * call build, which wraps the intent in a PendingIntent and attaches any remote input. The
 * mutability flag is read from those same properties, so they must be set before build.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import jp.co.prirevia.join.R
import jp.co.prirevia.join.receivers.notifications.NotificationActionType

class NotificationActionBuilder(
    private val context: Context,
    private val intent: Intent,
    private val actionType: NotificationActionType
) {
    /**
     * When non-null, build attaches this remote input and the pending intent is made mutable so
     * the reply can be filled in.
     */
    var action = null as RemoteInput?

    /** Text label */
    private var label: String? = null

    var allowGeneratedReplies: Boolean = false

    var iconRes: Int = R.drawable.ic_join_notification

    /**
     * With FLAG_UPDATE_CURRENT, two actions sharing this code and an equal intent share one
     * PendingIntent, and the later extras replace the earlier.
     */
    var requestCode: Int = -1

    fun setLabel(label: String): NotificationActionBuilder {
        this.label = label
        return this
    }

    fun build(): NotificationCompat.Action {
        val pendingIntent = when (actionType) {
            NotificationActionType.START_ACTIVITY -> PendingIntent.getActivity(
                context,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        pendingIntentMutabilityFlag()
            )
            NotificationActionType.START_BROADCAST -> PendingIntent.getBroadcast(
                context,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        pendingIntentMutabilityFlag()
            )
        }
        return NotificationCompat.Action.Builder(iconRes, label, pendingIntent).apply {
            action?.let { addRemoteInput(it) }
        }.build()

    }

    // FLAG_MUTABLE only exists from Android 12; older versions are mutable by default
    private fun pendingIntentMutabilityFlag(): Int = when {
        // Without a remote input or generated replies nothing fills in the intent, so it stays
        // immutable on every version.
        action == null && !allowGeneratedReplies -> PendingIntent.FLAG_IMMUTABLE
        // Example: a remote input on API 31 or later gives FLAG_MUTABLE, and on API 30 it gives 0.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_MUTABLE
        else -> 0
    }
}
