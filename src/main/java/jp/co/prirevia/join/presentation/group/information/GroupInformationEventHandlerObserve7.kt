/*
 * Passes a nullable String event to onOpenLink; null values are skipped and the call yields Unit.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve7(private val observer: GroupInformationEventHandler.Observer) : (String?) -> Unit {
    override fun invoke(p1: String?) = p1?.let { observer.onOpenLink(it) } ?: Unit
}
