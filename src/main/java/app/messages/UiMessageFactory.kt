/*
 * Turns error codes into LOW priority UiMessages with no icon, buttons or extras, which can't be
 * cancelled. errorPresenter maps each code to the message code and string resource shown.
 */
package app.messages

import app.error.ErrorInfo
import javax.inject.Inject
import jp.co.prirevia.join.presentation.model.UiMessage

/**
 * Creates user messages from error codes
 */
class UiMessageFactory @Inject constructor(val errorPresenter: ErrorPresenter) {

    companion object {

        /**
         * uniqueId goes in the position where createMessage takes the resource id.
         */
        fun createLowPriorityMessage(
            factory: UiMessageFactory,
            errorCode: Int,
            uniqueId: Int
        ) =
            factory.createMessage(errorCode, uniqueId, UiMessage.Priority.LOW)
    }

    fun createErrorMessage(errorCode: Int): UiMessage {
        val errorMessage = errorPresenter.getErrorMessage(errorCode)
        // The message carries the presenter's messageCode, not the errorCode passed in.
        return createMessage(errorMessage.messageCode, errorMessage.messageResId, UiMessage.Priority.LOW)
    }

    fun createResponseErrorMessage(error: ErrorInfo?): UiMessage {
        // A null error hands the presenter a null code.
        val errorCode = error?.errorCode
        val errorMessage = errorPresenter.getErrorMessage(errorCode)
        return createMessage(errorMessage.messageCode, errorMessage.messageResId, UiMessage.Priority.LOW)
    }

    fun createMessage(errorCode: Int, resId: Int, priority: UiMessage.Priority): UiMessage {
        return UiMessage(errorCode, resId, priority, null, null, null, false, null, null)
    }
}
