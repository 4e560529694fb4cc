/*
 * Accepts one EventSortFilter and ignores it, so calling this callback has no effect.
 */
package jp.co.prirevia.join.presentation.evmeria.details

import jp.co.prirevia.join.presentation.evmeria.sortfilterevent.EventSortFilter

private object EvmeRiaDetailsScreenLambda12 : Function1<EventSortFilter, Unit> {

    override fun invoke(p1: EventSortFilter) {

    }
}
