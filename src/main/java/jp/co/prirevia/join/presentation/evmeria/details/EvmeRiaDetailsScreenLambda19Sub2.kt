/*
 * Pairs a navigation callback with a Compose State holding the current EventSortFilter, and on
 * each invoke passes along that state's value.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import androidx.compose.runtime.State

import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter

private class EvmeRiaDetailsScreenLambda19Sub2(
  private val navigateToEventSortFilterScreen: (eventSortFilter: EventSortFilter) -> Unit,
  private val eventSortFilterDelegate: State<EventSortFilter>
) : Function0<Unit> {

  override fun invoke() {
    // The value is read at call time, so the latest filter is passed.
    navigateToEventSortFilterScreen(eventSortFilterDelegate.value)
  }
}
