/*
 * Parcelable sealed set of chat action selector variants: one carries attachment flags for bridge,
 * support and personal chats, the other an admin flag.
 */
package jp.co.prirevia.join.presentation.chat.room.cotrols

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ChatActionSelectorType : Parcelable {
    @Parcelize
    data class AttachmentSelector(
        val hasHumanBridge: Boolean,
        val isSupportChat: Boolean,
        val isPersonalChat: Boolean
    ) : ChatActionSelectorType

    @Parcelize
    data class CaseActionSelector(
        val isAdmin: Boolean
    ) : ChatActionSelectorType
}
