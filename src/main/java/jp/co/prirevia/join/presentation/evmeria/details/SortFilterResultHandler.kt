/*
 * Receives a chosen EventSortFilter and stores it in the view model's mutable sort-filter flow,
 * replacing whatever value was there before.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaViewModel
import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter

import kotlinx.coroutines.flow.update

/**
 * イベントのソート・フィルタ条件を更新するためのLambdaクラス
 */
internal class SortFilterResultHandler(
  private val viewModel: EvmeRiaViewModel
) : Function1<EventSortFilter, Unit> {

  override fun invoke(eventSortFilter: EventSortFilter) {
    // The previous value is ignored, and update still sets the new one atomically.
    viewModel.mutableSortFilter.update {
      eventSortFilter
    }
  }
}
