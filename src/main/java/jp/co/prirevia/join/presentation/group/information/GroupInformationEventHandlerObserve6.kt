/*
 * Forwards a nullable String event to onUpdateText, so a null value reaches the observer as well.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve6(private val observer: GroupInformationEventHandler.Observer) : (String?) -> Unit {
    override fun invoke(p1: String?) = observer.onUpdateText(p1)
}
