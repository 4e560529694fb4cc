/*
 * Gives view models a shared way to build UiMessage values from string resource ids and to post
 * them through a lazily created ChatSelectionListener. Error info becomes a low-priority message
 * by asking the ErrorPresenter for the matching ErrorMessageRes. Plain strings come from the
 * StringResourceProvider.
 */
package jp.co.prirevia.join.presentation.common

import androidx.annotation.StringRes
import app.error.ErrorInfo
import app.messages.ChatSelectionListener
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.messages.ScopedViewModel
import app.bootstrap.StringResourceProvider
import errors.ErrorMessageRes
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage

abstract class LegacyBaseViewModel(
    private val resourceManager: StringResourceProvider,
    private val errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : ScopedViewModel() {

    val messenger: ChatSelectionListener by lazy { ChatSelectionListener() }

    /**
     * Builds a high-priority message whose only button label is R.string.ok. The remaining
     * optional fields stay null or false.
     */
    fun createMessageWithOk(@StringRes messageCode: Int, @StringRes messageResId: Int) = UiMessage(
        messageCode,
        messageResId,
        UiMessage.Priority.HIGH,
        R.string.ok, null, null, false, null, null
    )

    fun createMessage(
        @StringRes messageCode: Int,
        @StringRes messageResId: Int,
        priority: UiMessage.Priority
    ) =
        UiMessage(
            messageCode,
            messageResId,
            priority, null, null, null, false, null, null
        )

    /**
     * A null errorInfo passes a null code to the ErrorPresenter, so the message returned for that
     * case depends on the presenter.
     */
    fun createErrorMessage(errorInfo: ErrorInfo?) =
        getErrorMessage(errorInfo?.errorCode)
            .let {
                createMessage(
                    messageCode = it.messageCode,
                    messageResId = it.messageResId,
                    priority = UiMessage.Priority.LOW
                )
            }

    fun showMessage(message: UiMessage) {
        messenger.post(message)
    }

    fun getErrorMessage(errorCode: Int?): ErrorMessageRes = errorPresenter.getErrorMessage(errorCode)

    fun getString(stringResId: Int) = resourceManager.getString(stringResId)
}
