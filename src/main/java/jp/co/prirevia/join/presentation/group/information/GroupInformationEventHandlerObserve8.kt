/*
 * Passes a nullable String event to onCopyText, skipping null so only non-null text is handed on.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler

class GroupInformationEventHandlerObserve8(private val observer: GroupInformationEventHandler.Observer) : (String?) -> Unit {
    override fun invoke(p1: String?) = p1?.let { observer.onCopyText(it) } ?: Unit
}
