/*
 * Shows the progress layout on each logout event and hands the event's account identifier and
 * session id to the lock monitor's listener.
 */
package jp.co.prirevia.join.presentation.passcode

import androidx.lifecycle.Observer
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show

class LogoutObserver(private val activity: PasscodeConfirmationActivity) : Observer<PasscodeConfirmationViewModel.LogoutData> {

    override fun onChanged(logoutData: PasscodeConfirmationViewModel.LogoutData) {
        activity.binding.progressLayout.show()
        // If the listener is null the call is skipped, so the progress layout stays shown.
        activity.mPasscodeConfirmationEnforcer.listener?.onPasscodeRequired(logoutData.accountIdentifier, logoutData.sessionId, activity) {
            activity.binding.progressLayout.hide()
        }
    }
}
