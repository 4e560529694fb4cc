/*
 * Turns every value the observed LiveData emits, null included, into a retry call on the owning
 * fragment's listener.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

import androidx.lifecycle.Observer

class ResetSuccessObserver(private val owner: PasswordResetFragment) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        owner.listener.onRetry()
    }
}
