/*
 * Reacts to a click by looking up human-bridge tenants on the activity's work context, then opens
 * the chat action selector as an attachment picker configured from that result and from the chat's
 * support and personal flags.
 */
package jp.co.prirevia.join.activities.chat

import app.messages.LiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.co.prirevia.join.activities.chat.controls.ChatActionSelectorFragment
import jp.co.prirevia.join.presentation.chat.room.cotrols.ChatActionSelectorType

class AttachmentSelectorCallback(private val activity: ChatActivity) : LiveEvent.ClickCallback<Unit> {

    override fun onChanged(unit: Unit) {
        activity.launch {
            val hasHumanBridgePermission = withContext(activity.workContext) {
                getHumanBridgeTenants(activity)
            }
            // Any returned tenant enables the option, and an empty result disables it.
            val enableHumanBridge = hasHumanBridgePermission.isNotEmpty()

            ChatActionSelectorFragment.show(
                activity.supportFragmentManager,
                ChatActionSelectorType.AttachmentSelector(
                    enableHumanBridge,
                    activity.chat.isSupport,
                    activity.chat.isPersonalChat
                )
            )
        }
    }
}
