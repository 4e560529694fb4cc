/*
 * Pushes the protocol's event list into the fragment's adapter, skipping null so an unset list
 * leaves the adapter's current items in place.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.registration

import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent

internal class ProtocolEventsObserver(
        private val fragment: CaseTimestampRegistrationFragment
) : Function1<List<EmergencyProtocolEvent>?, Unit> {

    override fun invoke(items: List<EmergencyProtocolEvent>?) {
        if (items != null) {
            fragment.adapter.items = items
        }
    }
}
