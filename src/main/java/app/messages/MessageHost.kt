/*
 * Gives implementers default message methods that forward to the extension functions of the same
 * package, so only messageQueue and messageFactory must be supplied.
 */
package app.messages

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage

/**
 * Interface for showing messages
 */
interface MessageHost {

    val messageQueue: ChatSelectionListener
    val messageFactory: UiMessageFactory

    /**
     * Passes the priority on to the factory-built message.
     */
    fun showMessage(
        errorCode: Int,
        messageResId: Int,
        priority: UiMessage.Priority = UiMessage.Priority.LOW
    ) = showMessageWithPriority(errorCode, messageResId, priority)

    /**
     * The six-argument showMessage call can't match the three-parameter member, so it resolves to
     * the extension. The defaults give an OK button, no icon, no negative button, and a cancelable
     * message.
     */
    fun showMessageWithOptions(
        errorCode: Int,
        messageResId: Int,
        iconResId: Int? = null,
        positiveButtonResId: Int = R.string.ok,
        negativeButtonResId: Int? = null,
        isCancelable: Boolean = true
    ) = showMessage(errorCode, messageResId, iconResId, positiveButtonResId, negativeButtonResId, isCancelable)
}
