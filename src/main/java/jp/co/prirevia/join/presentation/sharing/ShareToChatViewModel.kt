/*
 * Works out what to share and where to send it, then reports the result to SharingViewModel
 * through its events. onRelease fills the shared bundle and MIME type from either a joinallm deep
 * link or a regular share intent. It may send at once when the link names a chat. shareToUser and
 * shareToGroup resolve an identifier to a chat jid and hand it to sendToChat, which posts the jid
 * together with the bundle and type.
 */
package jp.co.prirevia.join.presentation.sharing

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.bootstrap.StringResourceProvider
import app.domain.provider.UserByPhoneFetcher
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.messages.SimpleProgressIndicator
import app.task2.BackgroundTaskRunner
import app.usecase.factory.GroupDetailUseCase
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ShareToChatViewModel(
    private val sharingData: Intent,
    @JvmField val eventHandler: SharingViewModel,
    private val getUserByIdUseCase: UserByPhoneFetcher,
    private val getGroupByIdUseCase: GroupDetailUseCase,
    backgroundService: BackgroundTaskRunner,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

    @JvmField val enabled = ObservableBoolean(true)


    val progressIndicator: app.messages.SimpleProgressIndicator =
        app.messages.SimpleProgressIndicator()

    /**
     * Both stay empty until onRelease fills them, and sendToChat passes them on as they are.
     */
    private var mimeType: String? = null
    private val sharedData = Bundle()

    override fun onRelease() {
        // Links with the joinallm scheme carry the message text and optionally the target chat
        val uri = sharingData.data
        var msg: String? = null
        var jid: String? = null
        if (uri != null && uri.scheme == "joinallm") {
            msg = uri.getQueryParameter("message")
            jid = uri.getQueryParameter("jid")
        }
        // When no message comes from a link, the intent's extras and type are copied unchanged and
        // finishEvent is raised.
        if (msg == null || msg.isEmpty()) {
            val extras = sharingData.extras
            if (extras != null) {
                sharedData.putAll(extras)
            }
            mimeType = sharingData.type
            eventHandler.finishEvent.value = Unit
        } else {
            mimeType = "text/plain"
            sharedData.putString(Intent.EXTRA_TEXT, msg)
            // A message without a jid ends the flow, while with a jid the text goes straight to
            // that chat.
            if (jid == null || jid.isEmpty())
                eventHandler.finishEvent.value = Unit
            else
                sendToChat(jid)
        }
    }

    override fun onCleared() {
    }

    fun shareToUser(userIdentifier: String) {
        viewModelScope.launch {
            // A missing user, or a user without a chat jid, shows the chat_not_found message
            // instead of sending.
            val user = getUserByIdUseCase.fetchUserById(userIdentifier)
            val jid = user?.chatJid
            if (jid != null)
                sendToChat(jid)
            else
                showMessage(
                    createMessageWithOk(
                        0,
                        R.string.chat_not_found
                    )
                )
        }
    }

    fun shareToGroup(groupIdentifier: String) {
        viewModelScope.launch {
            // Only the first emitted group detail is used; if there is none or it has no jid,
            // nothing is sent and no message is shown.
            val group = getGroupByIdUseCase.fetchGroupDetail(groupIdentifier).firstOrNull()
            val jid = group?.jid
            if (jid != null)
                sendToChat(jid)
        }
    }

    fun sendToChat(jid: String) {
        eventHandler.sharingDataEvent.value = SharingViewModel.SharingData(jid, sharedData, mimeType)
    }
}
