/*
 * Forwards every completion event to the fragment's Listener as onFinished, whatever the value.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import androidx.lifecycle.Observer

import kotlin.Unit

class CompletionObserver(private val fragment: CaseTimestampRegistrationFragment) : Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        fragment.listener.onFinished()
    }
}
