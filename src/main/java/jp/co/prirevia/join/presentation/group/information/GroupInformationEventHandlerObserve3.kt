/*
 * Forwards a nullable Int event to onShowMessage, passing null through unchanged rather than
 * dropping it.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve3(private val observer: GroupInformationEventHandler.Observer) : (Int?) -> Unit {
    override fun invoke(p1: Int?) = observer.onShowMessage(p1)
}
