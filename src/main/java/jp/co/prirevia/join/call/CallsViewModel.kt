/*
 * Shows the call history and lets the user call someone back. onStart subscribes to data events,
 * builds the list from the local call repository, then starts a remote history fetch. Each
 * CallsAddedEvent rebuilds the list from the repository. User details resolved by getUserData are
 * kept in userCache, so later rebuilds keep them. A call-back goes through callEvent only when the
 * remote user is a contact; otherwise a message asking to add them first is queued.
 */
package jp.co.prirevia.join.call

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import base.app.common.client.coroutine.JobRunner
import base.app.common.client.domain.service.contact.ContactService
import base.app.common.client.domain.service.user.LocalUserService
import base.app.common.client.domain.service.user.UserService
import base.app.common.client.model.call.CallItem
import base.app.common.client.ui.viewmodel.BaseViewModel
import app.messages.UiMessageFactory
import app.messages.ChatSelectionListener
import base.app.common.client.ui.viewmodel.MessageSource
import livedata.SingleLiveEvent
import base.app.common.data.DataEventSource
import base.app.common.data.entity.User
import base.app.common.data.event.CallsAddedEvent
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallsViewModel(
    localUserService: LocalUserService,
    private val callService: CallApplicationService,
    private val userService: UserService,
    private val dataEventSource: DataEventSource,
    private val contactService: ContactService,
    override val messageBuilder: UiMessageFactory
) : BaseViewModel(), MessageSource {

    val callEvent: SingleLiveEvent<CallItem> = SingleLiveEvent()
    val callList = MutableLiveData<List<CallItem>>()

    val hasCalls = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    override val messageQueue: ChatSelectionListener = ChatSelectionListener()

    /**
     * Keyed by full JID (the same string stored as remoteUserIdentifier), so loadCalls can attach
     * cached users to rebuilt items; failed lookups drop their entry.
     */
    private val userCache: MutableMap<String, User> = LinkedHashMap()
    /**
     * Read once at construction, so later changes to the local user are not seen by loadCalls.
     */
    private val localUserId = localUserService.repository.localUser.value?.userId
    private val fetchContext = JobRunner()

    override fun onStart() {
        dataEventSource.register(this)
        // Local calls are shown first, before the remote fetch starts.
        launch {
            loadCalls()
            fetchCalls(this@CallsViewModel)
        }
    }

    override fun onCleared() {
        dataEventSource.unregister(this)
        // Cancels every coroutine still running in this view model's scope, including pending
        // loads and fetches.
        cancel()
    }

    /**
     * Delivered on the main thread; the list is rebuilt from the repository, not from the event's
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallsAdded(event: CallsAddedEvent) = launch {
        loadCalls()
    }

    /**
     * userId is a bare local part, matched against the part of each contact JID before the "@".
     */
    fun onCallBackUser(userId: String, call: CallItem) = launch {
        if (isUserAContact(userId)) {
            callEvent.value = call
        } else {
            // The bundle goes with the message so its add action knows which user to add.
            val bundle = Bundle()
            bundle.putString("outgoing_call_user_identifier", userId)
            val message = UiMessage(
                3,
                R.string.join_add_contact_first,
                UiMessage.Priority.MEDIUM,
                null,
                null,
                R.string.add,
                null,
                false,
                3000,
                bundle
            )
            messageQueue.addMessage(message)
        }
    }

    fun getUserData(userIdentifier: String) = launch {
        val user = runInBackground {
            userService.getLinkedUser(userIdentifier) ?: userService.fetchUser(userIdentifier).data
        }
        if (user == null) {
            userCache.remove(userIdentifier)
            return@launch
        }
        userCache[userIdentifier] = user

        // Works on a copy and replaces matching items with new CallItems carrying the user;
        // assigning the copy notifies observers once.
        val list = callList.value?.toMutableList()
        list?.withIndex()?.filter { it.value.remoteUserIdentifier == userIdentifier }?.forEach {
            val callItem = it.value
            list[it.index] = CallItem(
                callItem.call,
                user,
                callItem.remoteUserIdentifier,
                callItem.isIncoming
            )
        }
        callList.value = list
    }

    private suspend fun loadCalls() {
        isLoading.set(true)
        this.callList.value = runInBackground {
            val callList = mutableListOf<CallItem>()
            val calls = callService.callRepository.getList()
            // For local user "me@host", a call with caller "me" and recipient "you" is outgoing
            // and maps to "you@host"; with caller "you" it is incoming and maps to the same JID.
            calls.forEach { call ->
                val isIncoming = call.caller != localUserId?.substringBefore("@")
                // The remote party's JID uses the local user's domain
                val chatWithUserId =
                    "${if (isIncoming) call.caller else call.recipient}@${localUserId?.substringAfter("@")}"

                callList.add(
                    CallItem(
                        call,
                        userCache[chatWithUserId],
                        chatWithUserId,
                        isIncoming
                    )
                )
            }
            callList
        }
        // False when the list is null or empty.
        hasCalls.set(!this.callList.value.isNullOrEmpty())
        isLoading.set(false)
    }

    /**
     * Contacts are read on the IO dispatcher; true only if some contact JID's part before "@"
     * equals userId.
     */
    private suspend fun isUserAContact(userId: String): Boolean =
        withContext(Dispatchers.IO) {
            // The jid's local part must equal userId, so a jid merely containing it does not count.
            contactService.getContactList().firstOrNull { it.jid.substringBefore("@") == userId }
        } != null

    companion object {
        /**
         * Defaults fetch from the start with no spinner; the result is not put into callList here.
         */
        private fun fetchCalls(vm: CallsViewModel, startCursor: String? = null, showLoading: Boolean = false) {
            vm.launchWith(vm.fetchContext) {
                if (showLoading) {
                    vm.isLoading.set(true)
                }
                val call = vm.runInBackground { vm.callService.fetchCallHistory(startCursor) }

                // Errors with code -1 are not shown to the user.
                if (!call.isSuccess && call.error.code != -1) {
                    vm.showError(call.error)
                }

                if (showLoading) {
                    vm.isLoading.set(false)
                }
            }
        }
    }
}
