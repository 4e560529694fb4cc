/*
 * Routes a click event by a fixed type code: 0 forwards a permission request to the chat activity,
 * and any other value dismisses a session lock dialog.
 */
package jp.co.prirevia.join.activities.chat

import app.messages.LiveEvent
import app.mivalia.PermissionRequest
import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment

class ChatCallbackAdapter(
    private val target: Any,
    private val type: Int
) : LiveEvent.ClickCallback<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // These casts throw ClassCastException unless type, target and value are paired as
                // expected.
                target as ChatActivity
                value as PermissionRequest
                target.requestPermissionsIfNeeded(
                    value.permissions,
                    value.requestCode,
                    RequestPermissionsCallback(target, value)
                )
            }

            else -> {
                target as SessionLockDialogFragment
                value as Unit
                target.dismiss()
            }
        }
    }
}
