/*
 * Passes each non-null string to the observer's onItemRemoved and drops null values without any
 * call.
 */
package jp.co.prirevia.join.presentation.home.contacts

import shared.client.app.ui.home.contacts.events.ContactsEvents

class ContactsEventHandlerObserve4(
    val observer: ContactsEvents.ContactsObserver
) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        value?.let { observer.onItemRemoved(it) }
    }
}
