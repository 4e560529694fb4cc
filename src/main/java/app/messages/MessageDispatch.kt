/*
 * Extension functions on MessageHost that build a UiMessage, either directly or through
 * messageFactory, and post it to messageQueue. showMessage uses HIGH priority, while the factory
 * paths use LOW or default to it.
 */
package app.messages

import app.error.ErrorInfo
import jp.co.prirevia.join.presentation.model.UiMessage

fun MessageHost.showMessage(
    errorCode: Int,
    messageResId: Int,
    iconResId: Int?,
    positiveButtonResId: Int,
    negativeButtonResId: Int?,
    isCancelable: Boolean
) {
    // Only this path sets the icon, buttons and cancelable flag; the last two arguments stay null.
    val message = UiMessage(
        errorCode,
        messageResId,
        UiMessage.Priority.HIGH,
        iconResId,
        positiveButtonResId,
        negativeButtonResId,
        isCancelable,
        null,
        null
    )
    messageQueue.post(message)
}

fun MessageHost.postMessage(message: UiMessage) = messageQueue.post(message)

fun MessageHost.showErrorCode(errorCode: Int) {
    messageQueue.post(messageFactory.createErrorMessage(errorCode))
}

fun MessageHost.showMessageWithPriority(
    errorCode: Int,
    messageResId: Int,
    priority: UiMessage.Priority = UiMessage.Priority.LOW
) {
    val message = messageFactory.createMessage(
        errorCode = errorCode,
        resId = messageResId,
        priority = priority
    )
    messageQueue.post(message)
}

fun MessageHost.showErrorIfNeeded(error: ErrorInfo?) {
    // error code -16 is not shown to the user
    if (error?.errorCode != -16) {
        // A null error is posted too, because null never equals -16, and the factory then looks up
        // a message for a null code.
        messageQueue.post(messageFactory.createResponseErrorMessage(error))
    }
}
