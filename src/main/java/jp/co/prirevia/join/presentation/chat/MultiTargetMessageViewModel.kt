package jp.co.prirevia.join.presentation.chat

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import chat2.ChatComparator
import chat.domain.Chat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase
import jp.co.prirevia.join.extensions.launchSerialised
import jp.co.prirevia.join.extensions.runInBackground
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import livedata.CoroutineJob

class MultiTargetMessageViewModel(
        private val chatIdentifiers: List<String>,
        private val initialMessageText: String?,
        private val chatComparator: ChatComparator,
        private val messageService: MessageApplicationService,
        private val getChatsUseCase: GetChatsUseCase,
        private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    /** Whether any of the target [Chat] objects were found. */
    val hasChats =  ObservableBoolean(false)

    /** [LiveData] instance for holding a list of [Chat] to be observed by the [MultiTargetMessageActivity]. */
    val chats = MutableLiveData<List<Chat>>()

    /** Observable state of the text message which will be sent to the target [Chat] objects. */
    val messageText = ObservableField<String>()

    /** Holds the ID of the error message which is shown when user tries to send a blank text message. */
    val errorMessageId = ObservableField<Int>()

    override val messageQueue = ChatSelectionListener()

    override val messageFactory: UiMessageFactory get() = messageBuilder

    /**
     * The [SimpleProgressIndicator] instance which reports the progress of sending the
     * text message.
     */
    val requestHandler = SimpleProgressIndicator()

    val sentEvent = LiveEvent<Unit?>()

    /**
     * Every send, from the menu and from the retry dialog, is launched on this one job through
     * launchSerialised.
     */
    private val taskQueue = CoroutineJob()

    override fun onRelease() {
        // Reset the message text to the text passed in from the Intent.
        messageText.set(initialMessageText)
        viewModelScope.launch  {
            // Unknown identifiers vanish silently: ids [a, b, c] with only a and c stored yield
            // two chats.
            val chats = getChatsUseCase.getChats("").first() // [ Chat ]
                    .filter { it.jid in chatIdentifiers }
                    .sortedWith(chatComparator)
            // When nothing matches, chats keeps any earlier value and only hasChats becomes false.
            when (chats.isNotEmpty()) {
                true -> {
                    hasChats.set(true)
                    this@MultiTargetMessageViewModel.chats.value = chats
                }
                false -> hasChats.set(false)
            }
        }
    }

    /** Sends the entered text to all target chats; called from the send menu item and the retry dialog. */
    fun sendMessage() {
        // The text is read once here, so edits after this call do not change what is sent.
        val text = messageText.get()
        // Send the message only if its body is not blank.
        when {
            !text.isNullOrBlank() -> {
                launchSerialised(taskQueue) {
                    val result = runInBackground(requestHandler) {
                        // Sends to every requested identifier, including ones with no matching
                        // loaded chat.
                        messageService.sendTextMessage(chatIdentifiers, text)
                    }
                    when (result.isSuccess()) {
                        true  -> {
                            showMessage(1, R.string.message_sent_successfully)
                            sentEvent.value = null
                        }
                        false -> {
                            // errorCode is null when the result carries no error.
                            val errorMessage = messageBuilder.errorPresenter.getErrorMessage(result.error?.errorCode)
                            // Identifier 2 is what the activity maps to the retry dialog; Try
                            // again sits on the negative button and Cancel on the positive.
                            showMessageWithOptions(2, errorMessage.messageResId, negativeButtonResId = R.string.try_again, positiveButtonResId = R.string.cancel)
                        }
                    }
                }
            }
            else -> errorMessageId.set(R.string.message_cannot_be_empty)
        }
    }

    /**
     * Cancels coroutines launched in this scope; viewModelScope is cancelled by the framework.
     */
    override fun onCleared() = cancel()
}
