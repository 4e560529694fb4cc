/*
 * Hands each emitted permission request to the activity's requestPermissionsForMessage, with no
 * filtering or deduplication.
 */
package app.call.ongoing

import app.mivalia.PermissionRequest
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import androidx.lifecycle.Observer

class PermissionRequestObserver(private val activity: CallActivity) : Observer<PermissionRequest> {

    override fun onChanged(permissionRequest: PermissionRequest) {
        activity.requestPermissionsForMessage(permissionRequest)
    }
}
