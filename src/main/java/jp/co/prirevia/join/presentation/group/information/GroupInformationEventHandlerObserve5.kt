/*
 * Passes a Unit event to onFinish, calling it regardless of whether the value is null.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve5(private val observer: GroupInformationEventHandler.Observer) : (Unit?) -> Unit {
    override fun invoke(p1: Unit?) = observer.onFinish()
}
