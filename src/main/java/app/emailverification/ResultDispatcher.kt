/*
 * Passes each observed value to the listener of the wrapped fragment. The kind field decides which
 * fragment type and listener method receive it.
 */
package app.emailverification

import androidx.fragment.app.Fragment
import app.messages.LiveEvent
import jp.co.prirevia.join.presentation.authentication.common.AuthenticatedAccount
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment

/**
 * Forwards an observed value to the listener of the wrapped fragment, chosen by [kind].
 */
class ResultDispatcher(val fragment: Fragment, val kind: Int) :
    LiveEvent.ClickCallback<Any> {

    override fun onChanged(data: Any) {
        // Kind 0 expects an EmailVerificationFragment and an AuthenticatedAccount. Any other kind
        // expects a NotificationSettingsFragment and a Boolean. A mismatched fragment or value
        // throws ClassCastException.
        when (kind) {
            0 -> (fragment as EmailVerificationFragment).listener.onAccountReady(
                data as AuthenticatedAccount,
                )
            else -> (fragment as NotificationSettingsFragment).listener
                .onNotificationsEnabledChanged(data as Boolean)
        }
    }
}
