/*
 * Backs the chat input controls: it holds data-binding flags and one-shot LiveEvents that the UI
 * observes, and it builds reply previews. setControlsEnabled recomputes the visibility and
 * enablement flags together. startReplying resolves the replied message's sender, description and
 * thumbnail on the IO dispatcher, then publishes a ReplyInfo and shows the preview back on the
 * main thread. Construction requires an active account.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.AccountRegistry
import app.analytics.AnalyticsTracker
import app.cache.CacheFileManager
import app.domain.provider.UserByPhoneFetcher
import app.domain.stamp.GetStampUseCase
import app.messages.LiveEvent
import app.ui.util.flag
import app.mivalia.PermissionRequest
import chat.domain.Chat as Chat2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.utils.MessageTypes
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.extensions.getSenderName
import jp.co.prirevia.join.presentation.chat.room.reply.ReplyBuilder
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messages.MessageTypeSets
import reply.ReplyData
import reply.ReplyInfo
import java.io.File

class ControlsViewModel(
    private val app: Application,
    joinAccountManager: AccountRegistry,
    val fileManager: CacheFileManager,
    private val getUserByIdUseCase: UserByPhoneFetcher,
    private val getStampByContentIdUseCase: GetStampUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : AndroidViewModel(app), CoroutineScope by MainScope() {

    /**
     * Creating the view model throws IllegalArgumentException when no account is active; the
     * userId found here is later passed to ReplyBuilder.
     */
    private val localAccountName = joinAccountManager.findActiveAccount()?.userId
        ?: throw IllegalArgumentException("Local user account should be provided")

    val statusMessage = ObservableField("")
    val isBusy = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(false)
    val isVisible = ObservableBoolean(true)
    val isPartlyEnabled = ObservableBoolean(true)
    val isReplyEnabled = ObservableBoolean(false)
    /**
     * Only setControlsEnabled reads this, so it must be set before that call to affect
     * isReplyEnabled.
     */
    var reservedFlag: Boolean = false
    val _isReplyEnabled = MutableLiveData(false)
    val isReplyPreviewShown = ObservableBoolean(false)
    val replyPreview = ObservableField(ReplyInfo())
    val isSending = ObservableBoolean(false)
    val isStampLoading = ObservableBoolean(false)

    val clearEvents = LiveEvent<Unit>()
    val closeEvents = LiveEvent<Unit>()
    val focusEvents = LiveEvent<Unit>()
    val textEvents = LiveEvent<String>()

    val kickEvents = LiveEvent<ReplyData>()

    val stampSendEvents = LiveEvent<Stamp>()
    val stampSelectEvents = LiveEvent<Stamp>()
    val scrollEvents = LiveEvent<Unit>()
    val sendEvents = LiveEvent<Unit>()
    val chatEvents = LiveEvent<PermissionRequest>()

    val replyEvents = LiveEvent<Unit>()
    val cancelReplyEvents = LiveEvent<Unit>()

    val dismissEvents = LiveEvent<Unit>()

    // The names the chat room's glue and the controls read these under.
    val replyEnabled get() = isReplyEnabled
    val readReceiptResetEvents get() = replyEvents
    val booleanLiveData = LiveEvent<Boolean>()
    val actionEvents = LiveEvent<Unit>()

    fun setControlsEnabled(enabled: Boolean) {
        // isEnabled receives the inverse of the argument while the other flags receive it
        // directly, so enabled=true gives isEnabled false and isVisible true.
        isEnabled.flag = !enabled
        isVisible.flag = enabled
        isPartlyEnabled.flag = enabled
        // Reply turns on only when both inputs are true; for example, enabled=true with
        // reservedFlag=false gives false.
        isReplyEnabled.flag = enabled && reservedFlag
    }

    fun setStatusMessage(message: String) {
        statusMessage.set(message)
    }

    // The message content is a comma-separated list of the kicked users' ids.
    private suspend fun getKickDetails(message: Message): Bundle {
        val messageContent = message.content
        // The regex also trims whitespace around each comma, so "a , b,c" yields [a, b, c]; empty
        // content yields a single empty id.
        val userIds = listOf(*Regex("\\s*,\\s*").split(messageContent).toTypedArray())
        // Lookups run one after another, and an unknown user or a null name falls back to a
        // generic localized label, so the list always has one name per id.
        val userNames = userIds.map { userId ->
            getUserByIdUseCase.fetchUserById(userId)?.name
                ?: app.getString(R.string.a_user_capitalized)
        }

        return bundleOf(
            "info_view_holder_users_kicked" to userNames
        )
    }

    fun startReplying(chat: Chat2, message: Message) {
        viewModelScope.launch {
            val replyInfo = ReplyInfo(message)

            // Both the user lookup and the stamp lookup run off the main thread inside this block.
            withContext(Dispatchers.IO) {
                val userName = message.getSenderName()
                val type = MessageTypeSets.fromMessage(message)
                // If the sender can't be found, the block exits early. The preview is still set
                // and shown, but replyingTo, the description and any thumbnail keep the defaults
                // of ReplyInfo(message).
                val sender = getUserByIdUseCase.fetchUserById(userName) ?: return@withContext
                // The sender name is wrapped in bold tags before it goes into the localized
                // "replying to" string.
                replyInfo.replyingTo = app.getString(R.string.join_replying_to, "<b>${sender.name}</b>")
                replyInfo.repliedDescription = ReplyBuilder.getRepliedDescription(
                    app,
                    localAccountName,
                    type,
                    message,
                    sender.name
                ) { msg -> getKickDetails(msg) }
                when (type) {
                    MessageTypes.TYPE_DICOM -> {
                        message.thumbnail?.let {
                            val thumbnailFile = File(it)
                            // Only DICOM checks that the thumbnail file exists before building a
                            // file Uri; video and image keep the raw path unchecked.
                            if (thumbnailFile.exists()) {
                                replyInfo.thumbnailUri = Uri.fromFile(thumbnailFile)
                            }
                        }
                    }
                    MessageTypes.TYPE_VIDEO,
                    MessageTypes.TYPE_IMAGE -> {
                        replyInfo.thumbnailPath = message.thumbnail
                    }
                    MessageTypes.TYPE_STAMP -> {
                        val stamp = getStampByContentIdUseCase.findStamp(message.contentId)
                        // If no stamp matches the content id, the preview has no stamp icon.
                        if (stamp != null) {
                            replyInfo.stampIconUri = Uri.fromFile(File(stamp.icon))
                        }
                    }
                    else -> {}
                }
            }
            // After withContext returns, execution is back on viewModelScope's main dispatcher, so
            // these observable updates reach the bound views on the UI thread.
            replyPreview.set(replyInfo)
            isReplyPreviewShown.flag = true
        }
    }
}
