/*
 * Reads a study id and a tenant id from a chat message's JSON content, asks the bound repository
 * for the DICOM URL, and then either fires openDicomEvent with the id pair or posts a UI message
 * chosen by error code. Each openDicom call runs in viewModelScope and shows the loading indicator
 * first. It hides the indicator on the early return and again at the normal end. Observers receive
 * results through openDicomEvent and through the messages posted via the MessageHost members. Only
 * the pair of ids is passed on, not the fetched URL.
 */
package jp.co.prirevia.join.presentation.chat.room.dicom

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import result.Result2 as Result
import result.hasData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.launch
import app.di.factory2.DicomRepositoryBinder
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.postMessage

/**
 * A view model that fetches the DICOM URL from the server.
 */
class DicomFetcherViewModel(
    private val getDicomUrlUseCase: DicomRepositoryBinder,
    private val messageBuilder: UiMessageFactory
) : ScopedViewModel(), MessageHost {

    /**
     * eventQueue below returns this same instance, so both names reach one queue.
     */
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()
    val eventQueue get() = messageQueue

    /** The chat room starts its view models with this, once its observers are attached. */
    fun start() = release()

    override val messageFactory: UiMessageFactory get() {
        return messageBuilder
    }

    val loadingIndicator = SimpleProgressIndicator()

    /**
     * An event that is fired when a DICOM URL is retrieved from the server.
     */
    val openDicomEvent = LiveEvent<Pair<String, String>>()

    /**
     * Builds a HIGH priority message with the given code and text, passing true as the seventh
     * argument, whereas the LOW priority messages in openDicom pass false there.
     */
    private fun showErrorMessage(messageCode: Int, messageResId: Int) {
        postMessage(
            UiMessage(messageCode, messageResId, UiMessage.Priority.HIGH, null, null, null, true, null, null)
        )
    }

    fun openDicom(message: Message) {
        viewModelScope.launch {
            loadingIndicator.show()
            var studyId: String? = null
            var tenantId: String? = null
            try {
                val gson = Gson()
                // The content is parsed once per key. A syntax error leaves that id null instead
                // of failing the coroutine, and an absent key also gives null.
                studyId = gson.fromJson<Map<String, String>>(
                    message.content,
                    StudyIdTypeToken().type
                )["study_id"]
            } catch (ex: JsonSyntaxException) {
                // do nothing.
            }

            try {
                val gson = Gson()
                tenantId = gson.fromJson<Map<String, String>>(
                    message.content,
                    TenantIdTypeToken().type
                )["tenant_id_v4"]
            } catch (ex: JsonSyntaxException) {
                // do nothing.
            }

            // A missing id stops here with the unknown-error message. For example, content
            // {"study_id":"a"} has no tenant_id_v4 key, so tenantId is null and no fetch is made.
            if (studyId == null || tenantId == null) {
                loadingIndicator.hide()
                postMessage(
                    UiMessage(0, R.string.unkown_error, UiMessage.Priority.LOW, null, null, null, false, null, null)
                )
                return@launch
            }

            val response = getDicomUrlUseCase.getDicomUrl(tenantId, studyId)
            // The response is only checked for data. The pair (tenantId, studyId) is posted, not
            // the response contents.
            if (response.hasData) {
                openDicomEvent.post(Pair(tenantId, studyId))
            } else {
                // Any response without data is cast to Result.Error. Codes -2, -24 and 86 get
                // specific texts, so 86 posts code 4 with the DICOM auth message, and every other
                // code falls back to the unknown error.
                when ((response as Result.Error).errorCode) {
                    -2 -> {
                        postMessage(
                            UiMessage(0, R.string.no_connectivity, UiMessage.Priority.LOW, null, null, null, false, null, null)
                        )
                    }

                    -24 -> {
                        showErrorMessage(
                            5,
                            R.string.dicom_deleted
                        )
                    }

                    86 -> {
                        showErrorMessage(
                            4,
                            R.string.err_msg_dicom_auth
                        )
                    }

                    else -> {
                        postMessage(
                            UiMessage(0, R.string.unkown_error, UiMessage.Priority.LOW, null, null, null, false, null, null)
                        )
                    }
                }
            }

            // Reached after both branches, so the indicator is hidden whether the fetch succeeded
            // or failed.
            loadingIndicator.hide()
        }
    }
}
