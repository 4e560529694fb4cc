/*
 * Stores a non-null Boolean in the fragment's registerEnabled flag and then calls
 * onMenuInvalidated; null is ignored, and any other type throws ClassCastException.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import androidx.lifecycle.Observer

class EnabledObserver(private val fragment: CaseTimestampRegistrationFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as Boolean?)?.also { enabled ->
            fragment.registerEnabled = enabled
            fragment.listener.onMenuInvalidated()
        }
    }
}
