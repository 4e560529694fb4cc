/*
 * Forwards a selected chat filter to onFilterSelected, ignoring null values, as a function object.
 */
package jp.co.prirevia.join.presentation.home

import chat.domain.Chat

internal class FilterSelectedHandler(private val observer: HomeEvents.Observer) :
    (Chat?) -> Unit {
    override fun invoke(value: Chat?) {
        if (value != null) {
            observer.onFilterSelected(value)
        }
    }
}
