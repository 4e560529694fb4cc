package jp.co.prirevia.join.presentation.home

import chat.domain.Chat as Chat2

internal class FilterSelectedHandler(private val observer: HomeEvents.Observer) :
    (Chat2?) -> Unit {
    /**
     * A null chat is dropped without calling the observer.
     */
    override fun invoke(value: Chat2?) {
        if (value != null) {
            observer.onFilterSelected(value)
        }
    }
}
