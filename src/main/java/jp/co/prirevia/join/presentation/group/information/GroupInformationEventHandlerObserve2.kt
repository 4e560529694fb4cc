/*
 * Passes a Unit event to onClose, calling it whether the delivered value is null or not.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve2(private val observer: GroupInformationEventHandler.Observer) : (Unit?) -> Unit {
    override fun invoke(p1: Unit?) = observer.onClose()
}
