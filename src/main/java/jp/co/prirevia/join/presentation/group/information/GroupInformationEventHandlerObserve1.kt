/*
 * Passes a nullable String event to onSelectIdentifier; a null value is dropped and the call
 * returns Unit.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve1(private val observer: GroupInformationEventHandler.Observer) : (String?) -> Unit {
    override fun invoke(p1: String?) = p1?.let { observer.onSelectIdentifier(it) } ?: Unit
}
