/*
 * Passes a nullable Chat event to onOpenChat; a null chat is ignored, nothing is called, and Unit
 * is returned.
 */
package jp.co.prirevia.join.presentation.group.information

import core.app.shared.feature.presentation.group.information.GroupInformationEventHandler
import jp.co.prirevia.joindatabase.model.Chat

class GroupInformationEventHandlerObserve4(private val observer: GroupInformationEventHandler.Observer) : (Chat?) -> Unit {
    override fun invoke(p1: Chat?) = p1?.let { observer.onOpenChat(it) } ?: Unit
}
