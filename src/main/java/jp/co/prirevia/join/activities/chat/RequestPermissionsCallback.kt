/*
 * Reacts to a finished permission request by updating flags on the activity's controls view model,
 * chosen by the request's code. Codes other than 2172 leave every flag unchanged.
 */
package jp.co.prirevia.join.activities.chat

import app.ui.util.flag
import app.mivalia.PermissionRequest

internal class RequestPermissionsCallback(
    private val activity: ChatActivity,
    private val permissionRequest: PermissionRequest
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val viewModel = activity.controlsViewModel

        when (permissionRequest.requestCode) {
            2172 -> {
                viewModel.isSending.flag = true
                viewModel.isStampLoading.flag = false
            }
        }
    }
}
