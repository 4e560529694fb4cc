/*
 * Supplies a new default EventSortFilter on every call, so callers never share one instance
 * through this default.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter

/**
 * LocalEventSortFilter の既定値として、初期状態の [EventSortFilter] を返す。
 */
private object LocalEventSortFilterDefault : Function0<EventSortFilter> {

  override fun invoke(): EventSortFilter = EventSortFilter()
}
